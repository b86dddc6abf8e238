package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.List;

/**
 * Looks up the scanned user id in the current organisation on a background thread.
 */
final class ScanUserLoadTask extends StoppableThread {
	final ScanCheckActivity activity;

	private final String userId;

	ScanUserLoadTask(ScanCheckActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final void run() {
		List userList = ServiceLocator.getInstance().getService().listEntries("", "", userId, VolunteerApplication.organizationCode, activity);
		// Only the first match is used; with no match, scannedUser is left unchanged.
		if ((userList != null) && (userList.size() != 0)) {
			activity.scannedUser = ((ManagerInfo) userList.get(0));
		}
		// Posted even when nothing matched, so the handler can report it.
		activity.runOnUiThread(new ScanUserResultRunnable(this));
	}
}
