/*
 * Popup dismiss callback for the unconfirmed-attendance page: whenever the dropdown closes, by any
 * route, the activity's arrow icon is switched back to the downward-pointing drawable.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

/**
 * 未确认考勤页面下拉菜单消失事件监听器，设置背景图标为下调箭头
 */
final class IndefinitiveArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveArrowResetDismissListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onDismiss() {
        this.activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
    }
}
