/*
 * Handles the confirm button of the help-type dialog by copying the picked radio button's text and
 * id into the target field, then closing the dialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 求助界面选择对话框中“确定”按钮事件监听器
 */
final class CallForHelpConfirmListener implements View.OnClickListener {
	final CallForHelpActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            求助界面
	 */
	CallForHelpConfirmListener(final CallForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 将选项文字显示在文本框上
		// 将选项ID存入文本框标签
		if (activity.typeRadio != null) {
			activity.editTarget.setText(activity.typeRadio.getText());
			activity.editTarget.setTag(activity.typeRadio.getId());
			activity.typeRadio = null;
		}

		// 关闭对话框
		activity.typeDialog.dismiss();
	}
}
