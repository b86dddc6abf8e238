/*
 * Drops the pending schedule-type choice and closes the dialog, so editTarget keeps its previous
 * text and tag.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RadioCancelListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	RadioCancelListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scheduleRadio = null;
		activity.scheduleTypeDialog.dismiss();
	}
}
