package com.lansavik.volunteersystem;

/**
 * Deletes the schedules named by the given key string and reports the outcome on the UI thread.
 */
final class ScheduleDeleteThread extends Thread {
	final ScheduleArrangementActivity activity;

	private final String userKey;

	ScheduleDeleteThread(ScheduleArrangementActivity activity, String key) {
		this.activity = activity;
		this.userKey = key;
	}

	@Override
	public void run() {
		boolean deleted = activity.dataSource.isFinished(userKey, activity);
		activity.runOnUiThread(new ScheduleDeleteResultRunnable(this, deleted));
	}
}
