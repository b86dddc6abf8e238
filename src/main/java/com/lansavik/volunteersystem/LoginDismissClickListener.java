/*
 * Cancel button in the to-sign-in page's dropdown; it just dismisses the activity's popup window
 * and changes nothing else.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 待签到列表页面点击下拉窗取消按钮事件监听器
 */
final class LoginDismissClickListener implements View.OnClickListener {
    final CheckListToLoginActivity activity;

    LoginDismissClickListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
