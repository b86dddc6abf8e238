/*
 * Confirms the schedules for the current mode and mission through the data source off the UI
 * thread. It then posts the outcome to ScheduleConfirmResultRunnable.
 */
package com.lansavik.volunteersystem;

final class ScheduleConfirmThread extends Thread {
	final ScheduleArrangementActivity activity;

	ScheduleConfirmThread(ScheduleArrangementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean confirmed = activity.dataSource.confirmSchedules(activity.scheduleMode, VolunteerApplication.missionId, activity);
		activity.runOnUiThread(new ScheduleConfirmResultRunnable(this, confirmed));
	}
}
