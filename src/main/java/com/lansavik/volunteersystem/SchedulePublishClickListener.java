/*
 * Closes the popup menu and opens PMSchedulePublishActivity with no action or extras, using
 * request code 1, the same code as the edit path.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class SchedulePublishClickListener implements View.OnClickListener {
	final ScheduleArrangementActivity activity;

	SchedulePublishClickListener(ScheduleArrangementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		Intent intent = new Intent(activity.getBaseContext(), PMSchedulePublishActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
