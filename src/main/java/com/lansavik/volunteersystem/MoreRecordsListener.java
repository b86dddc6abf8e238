package com.lansavik.volunteersystem;

import android.view.View;

final class MoreRecordsListener implements View.OnClickListener {
	final ServiceRecordLoadCancelListener parent;

	MoreRecordsListener(final ServiceRecordLoadCancelListener parent) {
		this.parent = parent;
	}

	/**
	 * Requests records again for the activity's current serviceState.
	 */
	@Override
	public void onClick(View v) {
		ServiceRecordActivity.reloadRecords(parent.activity, parent.activity.serviceState);
	}
}
