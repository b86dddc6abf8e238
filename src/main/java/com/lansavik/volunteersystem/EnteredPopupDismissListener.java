/*
 * Whenever the entered activity's options popup is dismissed, by any route, this resets the
 * activity's arrow image to the down-arrow drawable.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class EnteredPopupDismissListener implements PopupWindow.OnDismissListener {
    final RecruitListEnteredActivity activity;

    EnteredPopupDismissListener(RecruitListEnteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.arrowImage.setImageResource(R.drawable.tb_middle_arrow_down);
    }
}
