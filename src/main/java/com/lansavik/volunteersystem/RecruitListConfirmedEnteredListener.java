/*
 * Switches from the confirmed list to the entered list. It starts that screen with confirmMode as
 * an extra, closes the options popup, and finishes this screen so back does not return to it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class RecruitListConfirmedEnteredListener implements View.OnClickListener {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedEnteredListener(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity.getBaseContext(),
				RecruitListEnteredActivity.class).putExtra("FUCKYOU",
						activity.confirmMode));
		activity.optionsPopup.dismiss();
		activity.finish();
	}

}
