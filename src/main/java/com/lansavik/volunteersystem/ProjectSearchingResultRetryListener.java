package com.lansavik.volunteersystem;

import android.view.View;

final class ProjectSearchingResultRetryListener implements View.OnClickListener {

	final ProjectSearchingResultActivity activity;

	ProjectSearchingResultRetryListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Closes dialog 1 and sends the enrollment again for the same joinSubject.
		activity.dismissDialog(1);
		ProjectSearchingResultActivity.startJoin(activity, activity.joinSubject);
	}

}
