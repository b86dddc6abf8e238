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
		// Minutes are padded to two digits: 9:00 shows as 9:00 and 9:05 as 9:05. Hours are never
		// padded.
		activity.pendingTextView.setText(activity.timePicker.getCurrentHour() + ":"
				+ (activity.timePicker.getCurrentMinute() < 10 ? "0" + activity.timePicker.getCurrentMinute()
									: activity.timePicker.getCurrentMinute()));
		activity.timePickerDialog.dismiss();
	}
}
