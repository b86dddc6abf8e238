/*
 * Applies a loaded member list on the UI thread unless a stop was requested. It hides the progress
 * dialog if it is showing. It then swaps the list view for the empty view when the load returned
 * null, or otherwise hands the list to showMembers.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import java.util.List;

final class VolunteerListUpdater implements Runnable {

	final VolunteerListLoadTask task;
	private final List volunteers;
	
	VolunteerListUpdater(VolunteerListLoadTask task, List volunteers) {
		this.task = task;
		this.volunteers = volunteers;
	}
	
	public final void run() {
		if (!task.isStopRequested()) {
			if (task.activity.progressDialog.isShowing()) task.activity.progressDialog.dismiss();
			if (volunteers == null) {
				task.activity.listView.setVisibility(View.GONE);
				task.activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				GroupManagerActivity.showMembers(task.activity, volunteers);
			}
		}
	}
}
