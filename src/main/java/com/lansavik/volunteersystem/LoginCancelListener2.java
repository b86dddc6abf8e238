package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class LoginCancelListener2 implements DialogInterface.OnCancelListener {

	final LoginActivity activity;
	
	LoginCancelListener2(LoginActivity activity) {
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog) {
		activity.loginThread.requestStop();
		activity.loginButton.setClickable(true);
	}
}
