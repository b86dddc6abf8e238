/*
 * A background thread that fetches the flights for the intent's mission_id into the activity's
 * schedules field, then hands display to LoadMissionUiTask on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class LoadMissionTask extends StoppableThread {
	final ViewScheduleActivity activity;

	LoadMissionTask(final ViewScheduleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 获取排班列表
		activity.schedules = activity.dataService.getFlights(activity.getIntent()
				.getStringExtra("mission_id"), activity);

		// 转到主线程加载界面
		activity.runOnUiThread(new LoadMissionUiTask(this));
	}
}
