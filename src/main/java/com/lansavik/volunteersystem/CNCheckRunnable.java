package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.ManagerInfo;

final class CNCheckRunnable implements Runnable {
	final CNCheckActivity activity;

	CNCheckRunnable(CNCheckActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		ManagerInfo manager = activity.model.checkByCertificate(activity,
				activity.numberInput.getText().toString(),VolunteerApplication.teamId);

		if (manager == null) {
			activity.client = null;
		} else {
			activity.client = manager;
		}
		// A searchResult of 0 is left as is. Otherwise it becomes 1 when no manager was found
		// and 2 when one was.
		if (activity.searchResult != 0) {
			if (activity.client == null) {
				activity.searchResult = 1;
			} else {
				activity.searchResult = 2;
			}
		}
		CNCheckActivity.markSearchFinished(activity);
	}
}
