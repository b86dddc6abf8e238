/*
 * Cancel button of the loop-type dialog: unchecks the pending radio if one was picked and closes
 * the dialog, leaving pendingIndex and pendingValue as they were.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CategoryCancelListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	CategoryCancelListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loopChoiceRadio != null) {
			activity.loopChoiceRadio.setChecked(false);
		}
		activity.loopChoiceDialog.dismiss();
	}
}
