/*
 * A background thread that enrolls in the flight named by missionNumber through the data service,
 * then posts the boolean result to SignUpResultTask on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class SignUpTask extends StoppableThread {
	final ViewScheduleActivity activity;
	private final String missionNumber;

	SignUpTask(final ViewScheduleActivity activity,
			final String missionNumber) {
		this.activity = activity;
		this.missionNumber = missionNumber;
	}

	@Override
	public final void run() {
		final boolean succeeded = activity.dataService.enrollFlight(
				missionNumber, activity);

		// 转回主线程显示结果
		activity.runOnUiThread(new SignUpResultTask(this, succeeded));
	}
}
