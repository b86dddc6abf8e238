/*
 * Closes the date range dialog, keeping both stored dates and the field text.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DateRangeCancelListener implements View.OnClickListener {
	final ProjectSearchingActivity activity;

	DateRangeCancelListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dateDialog.dismiss();
	}
}
