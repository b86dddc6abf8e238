/*
 * Popup dismiss callback for the to-sign-in page: whenever the dropdown closes, the activity's
 * arrow icon returns to the downward drawable.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

/**
 * 待签到页面下拉窗消失回调， 设置背景箭头为向下
 */
final class LoginArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final CheckListToLoginActivity activity;

    LoginArrowResetDismissListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onDismiss() {
        this.activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
    }
}
