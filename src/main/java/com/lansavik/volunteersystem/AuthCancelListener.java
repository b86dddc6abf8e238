package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class AuthCancelListener implements DialogInterface.OnCancelListener {
	final MyZoneWeiboActivity activity;

	AuthCancelListener(MyZoneWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog only asks publishTask to stop.
		activity.publishTask.requestStop();
	}
}
