/*
 * Applies a publish result on the Weibo screen. The progress dialog is closed either way.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.widget.Toast;

final class PublishResultUpdater implements Runnable {
	final MyZoneWeiboActivity activity;
	private final boolean success;

	PublishResultUpdater(MyZoneWeiboActivity activity, boolean success) {
		this.activity = activity;
		this.success = success;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
		// Only success shows a toast, sets RESULT_OK and finishes. A failure leaves the screen
		// open with no message.
		if (success) {
			Toast.makeText(activity.context, "发表成功", Toast.LENGTH_SHORT).show();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
