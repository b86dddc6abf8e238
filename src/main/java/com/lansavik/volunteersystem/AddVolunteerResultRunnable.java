package com.lansavik.volunteersystem;

import android.app.Activity;
import android.widget.Toast;

final class AddVolunteerResultRunnable implements Runnable {

	final SignInThread activity;
	private final boolean succeeded;
	
	AddVolunteerResultRunnable(SignInThread activity, boolean succeeded) {
		this.activity = activity;
		this.succeeded = succeeded;
	}
	
	public final void run() {
		if (this.activity.activity.progressDialog.isShowing()) this.activity.activity.progressDialog.dismiss();
		if (succeeded) {
			Toast.makeText(this.activity.activity, this.activity.activity.getString(R.string.schedule_add_success), Toast.LENGTH_SHORT).show();
			this.activity.activity.setResult(Activity.RESULT_OK);
			this.activity.activity.finish();
		}
	}
}
