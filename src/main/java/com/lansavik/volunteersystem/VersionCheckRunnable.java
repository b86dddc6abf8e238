/*
 * Asks the data service for a newer build, passing the installed version code. It signals
 * UpdateHandler only when a non-empty download URL comes back.
 */
package com.lansavik.volunteersystem;

import android.os.Message;

final class VersionCheckRunnable implements Runnable {

	final MainTabsActivity activity;
	
	VersionCheckRunnable(MainTabsActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		int versionCode = 0;
		try {
			versionCode = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed or zero lookup falls back to 10000, so the service still receives a nonzero
		// code.
		if (versionCode == 0) {
			versionCode = 10000;
		}
		activity.downloadUrl = activity.dataService.getNewVersion(versionCode);
		if (activity.downloadUrl != null && activity.downloadUrl.length() != 0) {
			Message msg = activity.updateHandler.obtainMessage();
			msg.arg1 = 129;
			activity.updateHandler.sendMessage(msg);
		}
	}
}
