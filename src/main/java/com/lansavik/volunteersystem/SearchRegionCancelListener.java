/*
 * Discards the pending area choice, closes the area dialog and calls resetAreaDialogShown, as the
 * confirm and back-key paths do.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class SearchRegionCancelListener implements View.OnClickListener {
	final ProjectSearchingActivity activity;

	SearchRegionCancelListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.areaRadio = null;
		activity.areaDialog.dismiss();
		ProjectSearchingActivity.resetAreaDialogShown(activity);
	}
}
