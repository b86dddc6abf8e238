/*
 * Deletes the plan identified by a single key through deletePlans off the UI thread. It then posts
 * the outcome to ScheduleRemoveResultRunnable.
 */
package com.lansavik.volunteersystem;

final class ScheduleRemoveThread extends Thread {
	final ScheduleArrangementActivity activity;

	private final String key;

	ScheduleRemoveThread(ScheduleArrangementActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		boolean deleted = activity.dataSource.deletePlans(key, activity);
		activity.runOnUiThread(new ScheduleRemoveResultRunnable(this, deleted));
	}
}
