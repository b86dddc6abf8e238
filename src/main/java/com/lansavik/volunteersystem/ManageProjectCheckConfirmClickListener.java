package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectCheckConfirmClickListener implements View.OnClickListener {

	final ManageProjectCheckActivity activity;
	
	ManageProjectCheckConfirmClickListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		// With nothing selected the dialog just closes. Otherwise the team id goes to
		// VolunteerApplication.teamId, which the attendance submit sends.
		if (activity.selectedValue != null) {
			
			activity.checkTeamView.setText(activity.selectedValue);
			VolunteerApplication.teamId = activity.teamNameMap.get(activity.selectedValue);
		}
		activity.teamDialog.dismiss();
	}
}
