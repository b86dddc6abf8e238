/*
 * Closes the schedule management screen when its back button is tapped.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 排班管理界面"返回"按钮事件监听器
 */
final class ScheduleManageBackListener implements View.OnClickListener {
	final ScheduleManageActivity activity;

	/**
	 * 构造器
	 * 
	 * @param sma
	 *            排班管理界面
	 */
	ScheduleManageBackListener(final ScheduleManageActivity sma) {
		this.activity = sma;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
