package com.lansavik.volunteersystem;

final class ProjectSearchingResultQueryTask implements Runnable {

	final ProjectSearchingResultActivity activity;

	private final String keyword;

	ProjectSearchingResultQueryTask(ProjectSearchingResultActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// The result is stored before the cancel because the cancel listener reads joinPending.
		activity.joinPending = activity.dataService.updateEnrollment(keyword,
				0,
				activity.context);
		if (activity.joinProgress.isShowing()) {
			activity.joinProgress.cancel();
		}
	}

}
