package com.lansavik.volunteersystem;

import android.view.View;

final class TimePickerConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	TimePickerConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a zero minute is padded: 9:00 shows as 9:00, but 9:05 shows as 9:5. Hours are never
		// padded.
		activity.pendingTextView.setText(
				new StringBuilder()
					.append(activity.timePicker.getCurrentHour())
					.append(":")
					.append(activity.timePicker.getCurrentMinute() == 0 ? "00"
									: activity.timePicker.getCurrentMinute())
					.toString());
		activity.timePickerDialog.dismiss();
	}
}
