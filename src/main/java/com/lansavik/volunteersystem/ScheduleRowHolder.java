package com.lansavik.volunteersystem;

import android.widget.TextView;

/**
 * 排班管理界面的列表项视图对象
 */
final class ScheduleRowHolder {
	/** 所属适配器 */
	final ScheduleManageAdapter adapter;

	/** 名称 */
	TextView name;
	/** 时间范围 */
	TextView timeQuantum;
	/** 项目状态 */
	TextView projectState;

	/** 排班安排按钮 */
	TextView arrangeButton;
	/** 航班管理按钮 */
	TextView manageButton;

	/**
	 * 构造器
	 * 
	 * @param sa
	 *            所属适配器
	 */
	ScheduleRowHolder(final ScheduleManageAdapter sa) {
		// The buttons are typed as TextView to match the casts in ScheduleManageAdapter.getView.
		this.adapter = sa;
	}
}
