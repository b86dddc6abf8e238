/*
 * Cancel button in the unconfirmed page's dropdown: it only dismisses the activity's popup window,
 * leaving the page and its list state as they were.
 */
package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 未确认考勤页面下拉窗取消按钮点击事件监听器
 */
final class IndefinitiveDismissClickListener implements View.OnClickListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveDismissClickListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
