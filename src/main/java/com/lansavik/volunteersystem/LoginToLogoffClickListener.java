/*
 * Dropdown item on the to-sign-in page: it dismisses the popup, opens CheckListToLogoffActivity
 * passing checkType along, and finishes this page so back does not return here.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

/**
 * 待签到列表页面下拉窗点击签出事件监听器，显示待签出页
 */
final class LoginToLogoffClickListener implements View.OnClickListener {
    final CheckListToLoginActivity activity;

    LoginToLogoffClickListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.context, CheckListToLogoffActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
