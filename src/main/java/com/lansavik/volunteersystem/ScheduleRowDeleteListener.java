/*
 * Deletes a single schedule row through the same confirm dialog as bulk delete, by reducing the
 * adapter's selection to this row's id taken from the button tag.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 排班行"删除"按钮事件监听器
 */
final class ScheduleRowDeleteListener implements View.OnClickListener {
	final ScheduleArrangementAdapter adapter;

	/**
	 * 构造器
	 * 
	 * @param adapter
	 *            适配器
	 */
	ScheduleRowDeleteListener(final ScheduleArrangementAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		// 获取当前行的标签
		final String id = (String) v.getTag();
		// 在选中集合中只保留当前项
		this.adapter.selectedKeys.clear();
		// Clearing first means the selection holds only this id when the dialog opens, and any
		// rows selected earlier are dropped.
		this.adapter.selectedKeys.add(id);
		// 显示确认删除的对话框
		adapter.activity.showWarnDialog(this.adapter.activity
				.getString(R.string.schedule_plan_deleteall), adapter.activity
				.getString(R.string.schedule_plan_comfirmall_msg));
	}
}
