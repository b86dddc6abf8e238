/*
 * Runs on the UI thread after LoadMissionTask: it closes the progress dialog unless a stop was
 * requested, then shows the schedules or, if the fetch gave null, the empty view.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LoadMissionUiTask implements Runnable {
	final LoadMissionTask task;

	LoadMissionUiTask(final LoadMissionTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// 获取数据工作已完成，取消进度框
		if (!task.isStopRequested() && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}

		if (task.activity.schedules != null) {
			ViewScheduleActivity.displaySchedules(task.activity);
		} else {
			task.activity.scheduleList.setVisibility(View.GONE);
			task.activity.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
