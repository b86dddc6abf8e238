/*
 * Handles a tap on the list's load-more footer by advancing the activity's pageIndex and starting
 * another load.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * "加载更多"列表尾监听器
 */
final class LoadMoreFooterListener implements View.OnClickListener {
	final ScheduleLoadCancelListener parent;

	/**
	 * 构造器
	 * 
	 * @param lcl
	 *            父监听器
	 */
	LoadMoreFooterListener(final ScheduleLoadCancelListener lcl) {
		this.parent = lcl;
	}

	@Override
	public final void onClick(final View v) {
		// 请求下一页
		this.parent.activity.pageIndex++;
		this.parent.activity.loadSchedules();
	}
}
