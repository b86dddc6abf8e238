/*
 * Fetches the Weibo binding status off the UI thread, then hands the value to
 * AuthCheckResultHandler on the UI thread.
 */
package com.lansavik.volunteersystem;

final class AuthCheckThread extends Thread {
	final MyZoneWeiboActivity activity;

	AuthCheckThread(MyZoneWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		int result = activity.dataService.getWeiboBound();
		activity.runOnUiThread(new AuthCheckResultHandler(this, result));
	}
}
