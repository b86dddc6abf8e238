/*
 * Finishes a login attempt on the UI thread unless a stop was requested. If the progress dialog is
 * showing, it closes it and re-enables the login button. When the login flag is set, it records
 * the manager flag from isVisible and moves on to MainTabsActivity.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;

final class LoginResultRunnable implements Runnable {

	final LoginThread thread;
	
	LoginResultRunnable(LoginThread thread) {
		this.thread = thread;
	}
	
	public final void run() {
		if (!thread.isStopRequested()) {
			if (thread.activity.progressDialog.isShowing()) {
				thread.activity.progressDialog.dismiss();
				thread.activity.loginButton.setClickable(true);
			}
			if (VolunteerApplication.loggedIn) {
				VolunteerApplication.isManager = thread.activity.apiClient.currentUser().isVisible();
				Intent intent = new Intent(thread.activity.context, MainTabsActivity.class);
				thread.activity.startActivity(intent);
				thread.activity.finish();
			}
		}
	}
}
