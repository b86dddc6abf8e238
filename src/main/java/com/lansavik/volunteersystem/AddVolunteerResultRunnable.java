/*
 * Runs on the UI thread with the outcome of an add-volunteer request. It closes the progress
 * dialog if it is showing. Only on success does it show a toast, return RESULT_OK to the caller
 * and finish the screen; on failure the screen stays open.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.widget.Toast;

final class AddVolunteerResultRunnable implements Runnable {

	final AddVolunteerThread thread;
	private final boolean succeeded;
	
	AddVolunteerResultRunnable(AddVolunteerThread thread, boolean succeeded) {
		this.thread = thread;
		this.succeeded = succeeded;
	}
	
	public final void run() {
		if (this.thread.activity.progressDialog.isShowing()) this.thread.activity.progressDialog.dismiss();
		if (succeeded) {
			Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.schedule_add_success), Toast.LENGTH_SHORT).show();
			this.thread.activity.setResult(Activity.RESULT_OK);
			this.thread.activity.finish();
		}
	}
}
