/*
 * When the login progress dialog is cancelled, it asks the login thread to stop and makes the
 * login button clickable again.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class LoginProgressCancelListener implements DialogInterface.OnCancelListener {

	final LoginActivity activity;
	
	LoginProgressCancelListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog) {
		activity.loginThread.requestStop();
		activity.loginButton.setClickable(true);
	}
}
