package com.lansavik.volunteersystem;

final class RecruitFindResultRecruitTask implements Runnable {

	final RecruitFindResultActivity activity;

	private final String volunteerId;

	RecruitFindResultRecruitTask(RecruitFindResultActivity activity, String volunteerId) {
		this.activity = activity;
		this.volunteerId = volunteerId;
	}

	@Override
	public final void run() {
		// The result is stored before the cancel so the cancel listener sees it; a recruit that the
		// user cancelled, or that a newer one replaced, reports nothing.
		boolean recruited = activity.dataService.recruitUser(volunteerId, VolunteerApplication.missionId, activity.context);
		if (activity.recruitTask == this && activity.progressDialog.isShowing()) {
			activity.recruiting = recruited;
			activity.progressDialog.cancel();
		}
	}

}
