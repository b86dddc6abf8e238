/*
 * Writes the picked date into pendingTextView as year-month-day and closes the dialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DatePickerConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	DatePickerConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The month gets +1 because DatePicker counts months from 0, and no part is zero-padded,
		// so month index 2 with day 5 ends as "-3-5".
		activity.pendingTextView.setText(activity.datePicker.getYear() + "-" + (activity.datePicker.getMonth() + 1) + "-"
				+ activity.datePicker.getDayOfMonth());
		activity.datePickerDialog.dismiss();
	}
}
