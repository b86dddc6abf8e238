/*
 * Enter button of the loop-type dialog: applies the pending type, then opens a multi-choice dialog
 * over that type's sub-list from loopTypeContents.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CategoryConfirmAndLoadListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	CategoryConfirmAndLoadListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.scheduleData.setCurrentCount(activity.pendingIndex);
		
		activity.loopTypeValue.setText(activity.pendingValue);
		

		// loopTypeValue, which already shows the type name, is passed in as the view for the
		// sub-choices.
		activity.showMultiChoiceDialog(
				activity.pendingValue, 
				(String[]) activity.loopTypeContents.get(activity.pendingValue),
				activity.loopTypeValue);

		activity.loopChoiceDialog.dismiss();
		
	}
}
