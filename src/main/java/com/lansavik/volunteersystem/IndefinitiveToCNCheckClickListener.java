/*
 * Dropdown item on the unconfirmed page: it dismisses the popup and opens CNCheckActivity with the
 * page's checkType as an extra. Unlike the list-switching items, it does not finish this activity,
 * so back returns here.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

/**
 * 未确认考勤页面下拉窗点击事件监听器，打开 CNCheckActivity
 */
final class IndefinitiveToCNCheckClickListener implements View.OnClickListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveToCNCheckClickListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), CNCheckActivity.class).putExtra("FUCKYOU", this.activity.checkType));
    }
}
