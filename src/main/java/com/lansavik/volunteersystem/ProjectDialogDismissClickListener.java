/*
 * Closes the date dialog without reading the picker, so checkDateView and
 * VolunteerApplication.checkDate keep their previous values.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ProjectDialogDismissClickListener implements View.OnClickListener {

	final ManageProjectCheckActivity activity;
	
	ProjectDialogDismissClickListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		activity.dateDialog.dismiss();
	}
}
