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

	/** 选择框 */
	ImageView checkBox;
	/** 排班标题 */
	TextView title;
	/** 排班时间 */
	TextView time;
	/** 排班日期 */
	TextView date;
	/** 班次样式 */
	TextView style;
	/** 限制人数 */
	TextView limit;

	/** 编辑按钮 */
	Button editButton;
	/** 删除按钮 */
	Button deleteButton;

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
