/*
 * Switches from the unconfirmed list to the entered list. It closes the options popup, starts
 * RecruitListEnteredActivity with this activity's mode as an intent extra, then finishes this
 * activity so it is not kept behind.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class UnconfirmedToEnteredListener implements View.OnClickListener {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedToEnteredListener(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.optionsPopup.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), RecruitListEnteredActivity.class).putExtra("FUCKYOU", this.activity.mode));
        this.activity.finish();
    }
}
