/*
 * Closes the date picker dialog without touching the pending text view.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DatePickerCancelListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	DatePickerCancelListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePickerDialog.dismiss();
	}
}
