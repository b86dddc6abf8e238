/*
 * Copies the pending schedule type into editTarget and closes the dialog. With nothing picked,
 * only the dialog closes.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RadioConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	RadioConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.scheduleRadio != null) {
			activity.editTarget.setText(activity.scheduleRadio.getText());
			// The tag stores the radio id plus one, so id 0 is tagged 1.
			activity.editTarget.setTag(activity.scheduleRadio.getId() + 1);			
			activity.scheduleRadio = null;
		}
		activity.scheduleTypeDialog.dismiss();
	}
}
