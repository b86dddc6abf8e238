/*
 * Runs on the UI thread after SignUpTask: it closes the progress dialog unless a stop was
 * requested, and on success reloads the schedules and shows a toast. On failure nothing is shown
 * here.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class SignUpResultTask implements Runnable {
	final SignUpTask task;
	private final boolean succeeded;

	SignUpResultTask(final SignUpTask task, final boolean succeeded) {
		this.task = task;
		this.succeeded = succeeded;
	}

	@Override
	public final void run() {
		if (!task.isStopRequested() && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}

		if (succeeded) {
			task.activity.loadSchedules();
			Toast.makeText(task.activity.context, "报名成功", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
