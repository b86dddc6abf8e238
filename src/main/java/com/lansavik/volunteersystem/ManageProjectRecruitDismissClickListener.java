/*
 * Closes the type dialog only; selectedRadio stays set, so a later confirm still applies that
 * choice.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectRecruitDismissClickListener implements View.OnClickListener {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitDismissClickListener(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		activity.typeDialog.dismiss();
	}
}
