/*
 * Asks the data service to remove one volunteer record from the current mission. It then hands the
 * outcome and the profile to a callback run on the main thread, where views may be touched.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.MemberProfile;

final class RecruitListConfirmedDeleteTask implements Runnable {

	final RecruitListConfirmedActivity activity;
	
	private final String recordId;
	private final MemberProfile volunteer;

	RecruitListConfirmedDeleteTask(RecruitListConfirmedActivity activity, String recordId, MemberProfile volunteer) {
		this.activity = activity;
		this.recordId = recordId;
		this.volunteer = volunteer;
	}

	@Override
	public final void run() {
		boolean success = activity.dataService.removeVolunteer(recordId, VolunteerApplication.missionId, activity);
		activity.runOnUiThread(new RecruitListConfirmedDeleteCallback(this, success, volunteer));
	}

}
