/*
 * Dropdown item on the to-sign-in page: it dismisses the popup and opens CNCheckActivity with
 * checkType. This page is not finished, so back returns to it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

/**
 * 待签到列表页面下拉窗点击事件监听器，打开 CNCheckActivity
 */
final class LoginToCNCheckClickListener implements View.OnClickListener {
    final CheckListToLoginActivity activity;

    LoginToCNCheckClickListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.context, CNCheckActivity.class).putExtra("FUCKYOU", this.activity.checkType));
    }
}
