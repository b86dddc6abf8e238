package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.MemberProfile;

final class RecruitListConfirmedDeleteTask implements Runnable {

	final RecruitListConfirmedActivity activity;
	
	private final String keyword;
	private final MemberProfile volunteer;

	RecruitListConfirmedDeleteTask(RecruitListConfirmedActivity activity, String keyword, MemberProfile volunteer) {
		this.activity = activity;
		this.keyword = keyword;
		this.volunteer = volunteer;
	}

	@Override
	public final void run() {
		boolean success = activity.dataService.removeVolunteer(keyword, VolunteerApplication.userId, activity);
		// The removal result is passed to the UI thread, where the list and the count are updated.
		activity.runOnUiThread(new RecruitListConfirmedDeleteCallback(this, success, volunteer));
	}

}
