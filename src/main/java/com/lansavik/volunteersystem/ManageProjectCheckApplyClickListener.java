/*
 * Closes the team dialog and reopens it through showTeamDialog with the activity's current
 * teamNames, which the radio listener set for the checked team.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectCheckApplyClickListener implements View.OnClickListener {
	
	final ManageProjectCheckActivity activity;
	
	ManageProjectCheckApplyClickListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {

		activity.teamDialog.dismiss();
		activity.showTeamDialog(activity.teamNames);
	}
}
