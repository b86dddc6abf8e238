/*
 * Records the radio button picked in the help-type dialog in the activity's shared typeRadio
 * field, where CallForHelpConfirmListener reads it on confirm.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 求助界面单选框事件监听器
 */
final class CallForHelpRadioListener implements RadioGroup.OnCheckedChangeListener {
	final CallForHelpActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            求助活动
	 */
	CallForHelpRadioListener(final CallForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// 获取当前选项并选中该选项
		activity.typeRadio = (RadioButton) group.getChildAt(checkedId);
		// Marks the looked-up child as checked so it shows as the current choice.
		activity.typeRadio.setChecked(true);
	}
}
