/*
 * Closes dialog 1 on the result screen without enrolling; the dialog's confirm button goes through
 * ProjectSearchingResultConfirmListener instead.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ProjectSearchingResultDismissListener implements View.OnClickListener {

	final ProjectSearchingResultActivity activity;

	ProjectSearchingResultDismissListener(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialog(1);
	}

}
