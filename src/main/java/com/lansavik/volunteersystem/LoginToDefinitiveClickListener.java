/*
 * Dropdown item that closes the popup, opens CheckListDefinitiveActivity with this page's
 * checkType extra, and finishes the to-sign-in page so it leaves the back stack.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class LoginToDefinitiveClickListener implements View.OnClickListener {
    final CheckListToLoginActivity activity;

    LoginToDefinitiveClickListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.context, CheckListDefinitiveActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
