/*
 * Cancel handler for the city picker: it drops the pending pick, so the city field keeps its
 * value, then closes the dialog and calls resetCityDialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RegisterPickCancelListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterPickCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.selectedButton = null;
		activity.cityDialog.dismiss();

		RegisterActivity.resetCityDialog(activity);
	}
}
