/*
 * Reloads projects starting from page 1. It clears the adapter first, so loadProjects runs without
 * the previous adapter.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectResetListener implements View.OnClickListener {

	final ManageProjectActivity activity;
	
	ManageProjectResetListener(ManageProjectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.pageIndex = 1;
		activity.adapter = null;
		activity.loadProjects();
	}
}
