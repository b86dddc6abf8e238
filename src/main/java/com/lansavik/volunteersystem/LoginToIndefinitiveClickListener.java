/*
 * Dropdown item that switches from the to-sign-in list to the unconfirmed list: popup dismissed,
 * CheckListIndefinitiveActivity started with checkType, and this page finished.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class LoginToIndefinitiveClickListener implements View.OnClickListener {
    final CheckListToLoginActivity activity;

    LoginToIndefinitiveClickListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.context, CheckListIndefinitiveActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
