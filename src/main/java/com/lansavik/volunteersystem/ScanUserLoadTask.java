/*
 * Stores the first user returned by searchUsers in activity.scannedUser and then always posts
 * ScanUserResultRunnable to the UI thread. That runnable reads the field, so the field carries the
 * result.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.List;

/**
 * Looks up the scanned certificate number in the current organisation on a background thread.
 */
final class ScanUserLoadTask extends StoppableThread {
	final ScanCheckActivity activity;

	private final String certificateNumber;

	ScanUserLoadTask(ScanCheckActivity activity, String certificateNumber) {
		this.activity = activity;
		this.certificateNumber = certificateNumber;
	}

	@Override
	public final void run() {
		List userList = ServiceLocator.getInstance().getService().searchUsers("", "", certificateNumber, VolunteerApplication.organizationCode, activity);
		// On a null or empty result, scannedUser is not assigned, and a null value there reads as
		// "not found".
		if ((userList != null) && (userList.size() != 0)) {
			activity.scannedUser = ((ManagerInfo) userList.get(0));
		}
		activity.runOnUiThread(new ScanUserResultRunnable(this));
	}
}
