/*
 * Dropdown item on the unconfirmed page: it closes the popup, opens CheckListDefinitiveActivity
 * passing the same checkType extra, then finishes this page so the list pages replace one another.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class IndefinitiveToDefinitiveClickListener implements View.OnClickListener {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveToDefinitiveClickListener(CheckListIndefinitiveActivity checkListIndefinitiveActivity) {
        this.activity = checkListIndefinitiveActivity;
    }

    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), CheckListDefinitiveActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
