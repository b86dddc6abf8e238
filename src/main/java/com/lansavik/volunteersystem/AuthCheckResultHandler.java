/*
 * Runs on the UI thread with the Weibo binding result from AuthCheckThread, and closes the
 * progress dialog before acting on it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;

final class AuthCheckResultHandler implements Runnable {
	final AuthCheckThread checkThread;
	private final int resultCode;

	AuthCheckResultHandler(AuthCheckThread checkThread, int resultCode) {
		this.checkThread = checkThread;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (checkThread.activity.progressDialog.isShowing()) {
			checkThread.activity.progressDialog.dismiss();
		}
		// Only 2 marks the current user loaded. Any other value starts WeiboAuthorizeActivity with
		// request code 1.
		if (resultCode != 2) {
			Intent intent = new Intent(checkThread.activity, WeiboAuthorizeActivity.class);
			checkThread.activity.startActivityForResult(intent, 1);
		} else {
			checkThread.activity.dataService.currentUser().markLoaded();
		}
	}
}
