/*
 * When its dialog is cancelled, reads joinPending, which the join task sets before cancelling
 * joinProgress. On success it marks the chosen row as enrolled by setting its duration to 1,
 * redraws the list and resets joinPosition to -1.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.widget.Toast;

final class ProjectSearchingResultEnrollListener implements DialogInterface.OnCancelListener {

	final ProjectSearchingResultActivity activity;

	ProjectSearchingResultEnrollListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.joinPending) {
			Toast.makeText(activity.context, "报名成功", Toast.LENGTH_LONG).show();
			activity.projects.get(activity.joinPosition).setDuration(1);
			activity.projectAdapter.notifyDataSetChanged();
			activity.joinPosition = -1;
		}
	}

}
