/*
 * Whenever the unconfirmed activity's options popup is dismissed, by any route, this resets the
 * activity's arrow image to the down-arrow drawable.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class UnconfirmedPopupDismissListener implements PopupWindow.OnDismissListener {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedPopupDismissListener(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.arrowImage.setImageResource(R.drawable.tb_middle_arrow_down);
    }
}
