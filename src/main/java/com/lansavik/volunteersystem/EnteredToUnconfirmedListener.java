/*
 * Switches from the entered list to the unconfirmed list. It closes the options popup, starts
 * RecruitListUnconfirmedActivity with this activity's mode as an intent extra, then finishes this
 * activity so it is not kept behind.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class EnteredToUnconfirmedListener implements View.OnClickListener {
    final RecruitListEnteredActivity activity;

    EnteredToUnconfirmedListener(RecruitListEnteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.optionsPopup.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), RecruitListUnconfirmedActivity.class).putExtra("FUCKYOU", this.activity.mode));
        this.activity.finish();
    }
}
