/*
 * Posted by LoginThread to the UI thread when no device id is available; it shows the
 * login_imei_none toast in place of a login.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ImeiNoneRunnable implements Runnable {

	final LoginThread thread;
	
	ImeiNoneRunnable(LoginThread thread) {
		this.thread = thread;
	}
	
	public final void run() {
		Toast.makeText(thread.activity.context, thread.activity.context.getString(R.string.login_imei_none), Toast.LENGTH_SHORT).show();
	}
}
