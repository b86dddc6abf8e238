/*
 * Handles a schedule delete result on the UI thread by closing the progress dialog. After success,
 * it shows a toast, hides the selected-count view and reloads the list with false. On failure only
 * the dialog closes, and the count view stays as it was.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

final class ScheduleDeleteResultRunnable implements Runnable {
	final ScheduleDeleteThread thread;

	private final boolean deleted;

	ScheduleDeleteResultRunnable(ScheduleDeleteThread task, boolean result) {
		this.thread = task;
		this.deleted = result;
	}

	@Override
	public void run() {
		if (thread.activity.progressDialog.isShowing()) {
			thread.activity.progressDialog.dismiss();
		}
		if (this.deleted) {
			Toast.makeText(thread.activity.getBaseContext(), thread.activity.getString(R.string.schedule_del_volenteer_success), Toast.LENGTH_SHORT)
					.show();
			thread.activity.selectedCountView.setVisibility(View.GONE);
			thread.activity.loadSchedules(false);
		}
	}
}
