package com.lansavik.volunteersystem;

import android.view.View;

final class ProjectSearchingResultConfirmListener implements View.OnClickListener {

	final ProjectSearchingResultActivity activity;

	ProjectSearchingResultConfirmListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Closes dialog 1 and sends the enrollment for the row in joinSubject.
		activity.dismissDialog(1);
		ProjectSearchingResultActivity.startJoin(activity, activity.joinSubject);
	}

}
