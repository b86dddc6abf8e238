/*
 * Click handler that only dismisses the unconfirmed activity's options popup, leaving the current
 * screen unchanged.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class UnconfirmedDismissListener implements View.OnClickListener {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedDismissListener(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.optionsPopup.dismiss();
    }
}
