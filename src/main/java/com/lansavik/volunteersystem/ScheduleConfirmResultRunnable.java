/*
 * On the UI thread, closes the progress dialog. After a successful confirmation it shows a success
 * toast and finishes the activity; on failure the screen stays open with no message.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ScheduleConfirmResultRunnable implements Runnable {
	final ScheduleConfirmThread thread;

	private final boolean success;

	ScheduleConfirmResultRunnable(ScheduleConfirmThread task, boolean confirmed) {
		this.thread = task;
		this.success = confirmed;
	}

	@Override
	public void run() {
		if (thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
		if (this.success) {
			Toast.makeText(thread.activity.getBaseContext(), thread.activity.getString(R.string.schedule_comfirm_plan_success), Toast.LENGTH_SHORT)
					.show();
			thread.activity.finish();
		}
	}
}
