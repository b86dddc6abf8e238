/*
 * Applies the save result from SchedulePublishThread on the UI thread, closing submitProgress if
 * it is showing.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.widget.Toast;

final class SchedulePublishResultUpdater implements Runnable {
	final SchedulePublishThread publishThread;
	private final boolean success;

	SchedulePublishResultUpdater(SchedulePublishThread publishThread, boolean success) {
		this.publishThread = publishThread;
		this.success = success;
	}

	@Override
	public void run() {
		if (publishThread.activity.submitProgress.isShowing()) {
			publishThread.activity.submitProgress.dismiss();
		}
		
		// Success shows a toast, returns RESULT_OK and finishes. A failure leaves the form open
		// with nothing shown.
		if (success) {
			Toast.makeText(publishThread.activity.context, "提交成功", Toast.LENGTH_SHORT).show();
			publishThread.activity.setResult(Activity.RESULT_OK);
			publishThread.activity.finish();
		}
	}
}
