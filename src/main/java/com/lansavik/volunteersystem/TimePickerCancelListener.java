/*
 * Closes the time picker dialog, leaving pendingTextView as it was.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class TimePickerCancelListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	TimePickerCancelListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.timePickerDialog.dismiss();
	}
}
