/*
 * Handles the result of DeleteVolunteerThread on the UI thread and hides the progress dialog if it
 * is showing. After a successful delete it shows a toast, requests page 1 with page size 200 of
 * the group for the intent's "flightId", then calls resetPage.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class DeleteVolunteerResultRunnable implements Runnable {

	final DeleteVolunteerThread thread;
	private final boolean succeeded;
	
	DeleteVolunteerResultRunnable(DeleteVolunteerThread thread, boolean succeeded) {
		this.thread = thread;
		this.succeeded = succeeded;
	}
	
	public final void run() {
		if (thread.activity.progressDialog.isShowing()) thread.activity.progressDialog.dismiss();
		if (succeeded) {
			Toast.makeText(thread.activity, thread.activity.getString(R.string.schedule_del_volenteer_success), Toast.LENGTH_SHORT).show();
			GroupManagerActivity.requestGroups(thread.activity, thread.activity.getIntent().getStringExtra("flightId"), String.valueOf(1), "200");
			GroupManagerActivity.resetPage(thread.activity);
		}
	}
}
