/*
 * Closes the options popup on the confirmed list screen when tapped, leaving the screen itself
 * open.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RecruitListConfirmedDismissListener implements View.OnClickListener {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedDismissListener(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.optionsPopup.dismiss();
	}

}
