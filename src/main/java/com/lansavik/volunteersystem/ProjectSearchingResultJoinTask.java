/*
 * Sends the enrollment for one mission id and stores the boolean outcome in joinPending. It then
 * cancels the join progress dialog if that dialog is still showing, so the dialog's cancel
 * listener can act on the flag.
 */
package com.lansavik.volunteersystem;

final class ProjectSearchingResultJoinTask implements Runnable {

	final ProjectSearchingResultActivity activity;

	private final String missionId;

	ProjectSearchingResultJoinTask(ProjectSearchingResultActivity activity, String missionId) {
		this.activity = activity;
		this.missionId = missionId;
	}

	@Override
	public final void run() {
		activity.joinPending = activity.dataService.updateEnrollment(missionId,
				0,
				activity.context);
		if (activity.joinProgress.isShowing()) {
			activity.joinProgress.cancel();
		}
	}

}
