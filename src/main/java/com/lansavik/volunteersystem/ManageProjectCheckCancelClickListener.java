/*
 * Closes the team dialog without touching the selection, so checkTeamView and
 * VolunteerApplication.teamId keep their values.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectCheckCancelClickListener implements View.OnClickListener {

	final ManageProjectCheckActivity activity;
	
	ManageProjectCheckCancelClickListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		activity.teamDialog.dismiss();
	}
}
