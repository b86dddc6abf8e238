/*
 * Runs on the UI thread with the boolean outcome of a RegisterTask save and updates the
 * registration screen.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class RegisterResultRunnable implements Runnable {
	final RegisterTask task;

	private final boolean success;

	RegisterResultRunnable(RegisterTask task, boolean success) {
		this.task = task;
		this.success = success;
	}

	@Override
	public final void run() {
		// A stop request, set when the dialog is cancelled, makes the whole result ignored.
		if (task.isStopRequested()) {
			return;
		}
		if (task.activity.registerDialog.isShowing()) {
			task.activity.registerDialog.dismiss();
			task.activity.submitButton.setClickable(true);
		}
		// On failure nothing more happens, and the form stays open.
		if (success) {
			Toast.makeText(task.activity.context, "注册成功", Toast.LENGTH_SHORT).show();
			task.activity.finish();
		}
	}
}
