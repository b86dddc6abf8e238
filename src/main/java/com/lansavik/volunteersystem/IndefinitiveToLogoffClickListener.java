/*
 * Dropdown item for the sign-out list: it dismisses the popup, starts CheckListToLogoffActivity
 * carrying checkType as the extra, and finishes the unconfirmed page so it leaves the back stack.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

/**
 * 未确认考勤页面下拉窗点击签出事件监听器，显示待签出页
 */
final class IndefinitiveToLogoffClickListener implements View.OnClickListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveToLogoffClickListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), CheckListToLogoffActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
