/*
 * Deletes the schedules named by the keys string through the data source off the UI thread. It
 * then posts the outcome to ScheduleDeleteResultRunnable.
 */
package com.lansavik.volunteersystem;

final class ScheduleDeleteThread extends Thread {
	final ScheduleArrangementActivity activity;

	private final String keys;

	ScheduleDeleteThread(ScheduleArrangementActivity activity, String keys) {
		this.activity = activity;
		this.keys = keys;
	}

	@Override
	public void run() {
		boolean deleted = activity.dataSource.deleteSchedules(keys, activity);
		activity.runOnUiThread(new ScheduleDeleteResultRunnable(this, deleted));
	}
}
