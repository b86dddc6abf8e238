package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

/**
 * Handles the unconfirmed-records entry of the filter popup by closing the popup and, only while
 * serviceState is 1, replacing this screen with one opened for serviceState 0.
 */
final class UnconfirmedRecordsListener implements View.OnClickListener {
	final ServiceRecordActivity activity;

	UnconfirmedRecordsListener(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		if (activity.serviceState == 1) {
			activity.finish();
			activity.startActivity(new Intent(activity.getBaseContext(), ServiceRecordActivity.class)
					.putExtra("serviceState", 0));
		}
	}
}
