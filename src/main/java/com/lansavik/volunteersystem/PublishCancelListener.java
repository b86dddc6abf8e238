/*
 * Links the publish progress dialog's cancel to the activity's publishTask, so a cancel by the
 * user reaches the running publish.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class PublishCancelListener implements DialogInterface.OnCancelListener {
	final MyZoneWeiboActivity activity;

	PublishCancelListener(MyZoneWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the dialog only asks publishTask to stop.
		activity.publishTask.requestStop();
	}
}
