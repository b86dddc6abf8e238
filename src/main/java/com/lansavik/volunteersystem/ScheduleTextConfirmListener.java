/*
 * Copies the text edit dialog's input into editTarget, then closes the dialog. The input itself is
 * not cleared here.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ScheduleTextConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	ScheduleTextConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editTarget.setText(activity.textEditContent.getText());
		activity.textEditDialog.dismiss();
	}
}
