/*
 * Closes the text edit dialog and empties its input. editTarget keeps whatever text it had.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ScheduleClearListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;

	ScheduleClearListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.textEditDialog.dismiss();
		activity.textEditContent.setText("");
	}
}
