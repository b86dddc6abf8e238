/*
 * When its dialog is cancelled, asks the activity's load thread to stop, so a pending result is
 * not applied.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class ScanCancelListener implements DialogInterface.OnCancelListener {
	final ScanCheckActivity activity;

	ScanCancelListener(ScanCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.loadThread.requestStop();
	}
}
