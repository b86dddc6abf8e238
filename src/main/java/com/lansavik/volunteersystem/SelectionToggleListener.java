/*
 * Toggles a row's checkbox view and keeps the adapter's selectedKeys in step, using the row id
 * stored in the view's tag. It switches the select-all button text when the selection reaches or
 * leaves the full row count, and it shows the selected count or hides it at zero.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 排班项选择开关按钮事件监听器
 */
final class SelectionToggleListener implements View.OnClickListener {
	final ScheduleArrangementAdapter adapter;

	/**
	 * 构造器
	 * 
	 * @param adapter
	 *            适配器
	 */
	SelectionToggleListener(final ScheduleArrangementAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		// 切换选中状态
		v.setSelected(!v.isSelected());

		// 获取当前行的标签
		final String id = (String) v.getTag();

		// 如果处于选中状态，则纳入选中集合
		final boolean selected = v.isSelected();
		// The early return skips the count update when the id is already selected.
		if (selected && this.adapter.selectedKeys.contains(id)) {
			// 已经是选中状态就无需再添加了
			return;
		} else if (selected) {
			// 当前处理为选中
			this.adapter.selectedKeys.add(id);

			// 如果已经全选，则将全选按钮文字改为“取消全选”
			if (this.adapter.selectedKeys.size() == this.adapter.getCount()) {
				// Compared with getCount, so in a list of 3 rows the third selection switches the
				// text to unselect-all.
				this.adapter.activity.selectView.setText(this.adapter.activity
						.getString(R.string.schedule_plan_unselectall));
			}
		} else {
			// 当前处理为未选中
			this.adapter.selectedKeys.remove(id);
			// 移除前为全选状态，则将按钮文字恢复为“全选”
			if (this.adapter.selectedKeys.size() == this.adapter.getCount() - 1) {
				// A size of getCount minus 1 right after a removal means every row was selected
				// before it; for example, with 5 rows all selected, unticking one leaves 4.
				this.adapter.activity.selectView.setText(this.adapter.activity
						.getString(R.string.schedule_plan_selectall));
			}
		}

		// 更新选中条数
		if (this.adapter.selectedKeys.size() > 0) {
			this.adapter.activity.selectedCountView.setText(String
					.valueOf(this.adapter.selectedKeys.size()));
			this.adapter.activity.selectedCountView.setVisibility(View.VISIBLE);
		} else {
			// 没有选中项，隐藏选中条数
			this.adapter.activity.selectedCountView.setVisibility(View.GONE);
		}
	}
}
