/*
 * OK button of the loop-type dialog: applies the pending index to scheduleData and shows the type
 * name.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CategoryConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	CategoryConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With nothing picked yet, pendingValue is null and the dialog just closes.
		if (activity.pendingValue != null) {
			activity.scheduleData.setCurrentCount(activity.pendingIndex);
			
			activity.loopTypeValue.setText(activity.pendingValue);
			
		}
		activity.loopChoiceDialog.dismiss();
	}
}
