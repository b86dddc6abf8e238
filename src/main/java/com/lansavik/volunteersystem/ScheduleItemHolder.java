package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 排班列表项视图对象
 */
final class ScheduleItemHolder {
	/** 所属适配器 */
	final ScheduleArrangementAdapter adapter;

	/** 排班类型图标 */
	ImageView icon;
	/** 排班标题 */
	TextView title;
	/** 排班日期 */
	TextView date;
	/** 排班状态 */
	TextView status;
	/** 排班备注 */
	TextView remark;
	/** 额外信息 */
	TextView extra;

	/** 排班安排按钮 */
	Button arrangeButton;
	/** 管理按钮 */
	Button manageButton;

	/**
	 * 构造器
	 * 
	 * @param sa
	 *            所属适配器
	 */
	ScheduleItemHolder(final ScheduleArrangementAdapter sa) {
		// One holder per row view. It keeps the owning adapter and caches the row's child views.
		this.adapter = sa;
	}
}
