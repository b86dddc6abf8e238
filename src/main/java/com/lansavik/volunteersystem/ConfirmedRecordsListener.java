/*
 * Handles the confirmed-records entry of the filter popup by closing the popup and, only while
 * serviceState is 0, replacing this screen with one opened for serviceState 1.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class ConfirmedRecordsListener implements View.OnClickListener {
	final ServiceRecordActivity activity;

	ConfirmedRecordsListener(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		if (activity.serviceState == 0) {
			activity.finish();
			activity.startActivity(new Intent(activity.getBaseContext(), ServiceRecordActivity.class)
					.putExtra("serviceState", 1));
		}
	}
}
