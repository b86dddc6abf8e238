/*
 * Switches to the unconfirmed list. It closes the options popup first, starts that screen with
 * confirmMode as an extra, and finishes this screen so back does not return to it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class RecruitListConfirmedUnconfirmedListener implements View.OnClickListener {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedUnconfirmedListener(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.optionsPopup.dismiss();
		activity.startActivity(new Intent(activity.getBaseContext(),
				RecruitListUnconfirmedActivity.class).putExtra("FUCKYOU",
						activity.confirmMode));
		activity.finish();
	}

}
