/*
 * Closes the manage-project screen by finishing the activity when the view is clicked.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ManageProjectCloseListener implements View.OnClickListener {

	final ManageProjectActivity activity;
	
	ManageProjectCloseListener(ManageProjectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
