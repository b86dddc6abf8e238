package com.lansavik.volunteersystem;

final class CNCheckTimeoutTask implements Runnable {

	final CNCheckActivity activity;

	CNCheckTimeoutTask(CNCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		/*每秒计数一次，60秒后视为超时*/
		while (!activity.searchFinished) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			// On timeout searchResult is set to 0. The dialog is cancelled after both a
			// finish and a timeout.
			if (++activity.searchProgress == 60) {
				activity.searchResult = 0;
				break;
			}
		}
		activity.progressDialog.cancel();
	}

}
