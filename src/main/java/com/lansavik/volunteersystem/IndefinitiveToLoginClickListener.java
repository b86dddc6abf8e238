/*
 * Dropdown item that closes the popup, opens CheckListToLoginActivity with the unconfirmed page's
 * checkType extra, and finishes this page so back does not return to it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class IndefinitiveToLoginClickListener implements View.OnClickListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveToLoginClickListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), CheckListToLoginActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
