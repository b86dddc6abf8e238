package com.lansavik.volunteersystem;

final class RecruitFindResultSearchTask implements Runnable {

	final RecruitFindResultActivity activity;

	private final String query;

	RecruitFindResultSearchTask(RecruitFindResultActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	@Override
	public final void run() {
		// The result is stored before the cancel so the cancel listener sees it; a recruit that the
		// user cancelled, or that a newer one replaced, reports nothing.
		boolean recruited = activity.dataService.isJoined(query, VolunteerApplication.userId, activity.context);
		if (activity.recruitTask == this && activity.progressDialog.isShowing()) {
			activity.recruiting = recruited;
			activity.progressDialog.cancel();
		}
	}

}
