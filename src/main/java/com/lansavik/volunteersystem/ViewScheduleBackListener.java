/*
 * Closes the schedule viewing screen when its back button is tapped.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 项目排班查看界面"返回"按钮事件监听器
 */
final class ViewScheduleBackListener implements View.OnClickListener {
	final ViewScheduleActivity activity;

	/**
	 * 构造器
	 * 
	 * @param vsa
	 *            项目排班查看界面
	 */
	ViewScheduleBackListener(final ViewScheduleActivity vsa) {
		this.activity = vsa;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

}
