/*
 * Reports an attendance submit, posted to the main thread by the submit task. It closes the
 * progress dialog if it is still showing. On success it shows a toast and finishes the activity;
 * on failure the screen stays open.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ManualCheckResultTask implements Runnable {

	final ManualCheckSubmitTask task;
	private final boolean success;

	ManualCheckResultTask(ManualCheckSubmitTask task, boolean success) {

		this.task = task;
		this.success = success;
	}

	@Override
	public final void run() {

		if (task.activity.progressDialog.isShowing()) {

			task.activity.progressDialog.dismiss();
		}

		if (success) {

			Toast.makeText(task.activity.getBaseContext(), "提交考勤成功", 
			       Toast.LENGTH_SHORT).show();
			task.activity.finish();
		}
	}
}
