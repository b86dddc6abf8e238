package com.lansavik.volunteersystem;

import android.view.View;

final class MoreRecordsListener implements View.OnClickListener {
	final ServiceRecordLoadCancelListener parent;

	MoreRecordsListener(final ServiceRecordLoadCancelListener parent) {
		this.parent = parent;
	}

	/**
	 * Requests the next page of records for the activity's current serviceState.
	 */
	@Override
	public void onClick(View v) {
		ServiceRecordActivity.loadNextPage(parent.activity, parent.activity.serviceState);
	}
}
