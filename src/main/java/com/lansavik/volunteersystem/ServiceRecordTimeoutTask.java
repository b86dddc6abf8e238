/*
 * Polls once a second until the load finishes or 30 seconds pass, sets loadState to 1 on timeout,
 * and then cancels the progress dialog in either case.
 */
package com.lansavik.volunteersystem;

final class ServiceRecordTimeoutTask implements Runnable {
	final ServiceRecordActivity activity;

	ServiceRecordTimeoutTask(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 30秒后若加载线程尚未结束，说明超时
		while (!activity.loadFinished) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// do nothing
			}
			if (++activity.waitedSeconds == 30) {
				activity.loadState = 1;
				break;
			}
		}
		activity.progressDialog.cancel();
	}
}
