/*
 * Receives the message that VersionCheckRunnable sends and shows the update dialog on the
 * handler's thread, whatever the message holds.
 */
package com.lansavik.volunteersystem;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class UpdateHandler extends Handler {

	final MainTabsActivity activity;
	
	UpdateHandler(MainTabsActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		activity.showUpdateDialog();
	}
}
