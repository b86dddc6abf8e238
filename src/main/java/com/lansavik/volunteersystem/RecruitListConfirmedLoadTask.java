/*
 * Fetches the current mission's confirmed volunteers. It first stores the count in the shared
 * volunteerCount, then requests the full list only when that count is not zero, so an empty
 * mission skips the second request.
 */
package com.lansavik.volunteersystem;

import java.util.ArrayList;

final class RecruitListConfirmedLoadTask implements Runnable {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedLoadTask(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		VolunteerApplication.volunteerCount = activity.dataService.getVolunteerCount(VolunteerApplication.missionId, "1", activity.context);

		// This state is set before the dialog check below, so it holds even when the dialog was
		// already dismissed.
		if (VolunteerApplication.volunteerCount == 0) {
			activity.loadState = 1;
			activity.volunteers = new ArrayList<>();
		} else {
			activity.volunteers = activity.dataService.getVolunteerList(VolunteerApplication.missionId, "1", activity.context);
		}
		// When the dialog is already dismissed, loadState keeps its earlier value and nothing is
		// cancelled.
		if (activity.loadProgress.isShowing()) {
			// A null list from the service counts as a failure, state 0.
			if (activity.volunteers == null) {
				activity.loadState = 0;
			} else {
				if (activity.volunteers.size() == 0) {
					activity.loadState = 1;
				} else {
					activity.loadState = 2;
				}
			}
			activity.loadProgress.cancel();
		}
	}

}
