/*
 * Handles a plan removal result on the UI thread by closing the progress dialog. On success it
 * shows the delete toast and reloads the list with false; on failure only the dialog closes.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ScheduleRemoveResultRunnable implements Runnable {
	final ScheduleRemoveThread thread;

	private final boolean deleted;

	ScheduleRemoveResultRunnable(ScheduleRemoveThread task, boolean result) {
		this.thread = task;
		this.deleted = result;
	}

	@Override
	public void run() {
		if (thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
		if (this.deleted) {
			Toast.makeText(thread.activity.getBaseContext(), thread.activity.getString(R.string.schedule_del_volenteer_success), Toast.LENGTH_SHORT).show();
			thread.activity.loadSchedules(false);
		}
	}
}
