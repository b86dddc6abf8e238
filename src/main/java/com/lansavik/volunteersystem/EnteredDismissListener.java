/*
 * Click handler that only dismisses the entered activity's options popup, leaving the current
 * screen in place.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class EnteredDismissListener implements View.OnClickListener {
    final RecruitListEnteredActivity activity;

    EnteredDismissListener(RecruitListEnteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.optionsPopup.dismiss();
    }
}
