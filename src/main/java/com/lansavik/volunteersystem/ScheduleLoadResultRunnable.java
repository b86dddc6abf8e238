package com.lansavik.volunteersystem;

import java.util.List;

final class ScheduleLoadResultRunnable implements Runnable {
	final ScheduleLoadTask task;

	private final List items;

	ScheduleLoadResultRunnable(ScheduleLoadTask task, List itemList) {
		this.task = task;
		items = itemList;
	}

	/**
	 * Items may be null after a failed load or generation; showScheduleList receives them as they are.
	 */
	@Override
	public void run() {
		if (task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}
		ScheduleArrangementActivity.showScheduleList(task.activity, items);
	}
}
