/*
 * Closes the popup, opens CheckListToLoginActivity with the current checkType as an extra and
 * finishes this screen, so going back does not return to the check list.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class CheckListLoginClickListener implements View.OnClickListener {
    final CheckListDefinitiveActivity activity;
    
    CheckListLoginClickListener(final CheckListDefinitiveActivity checkListDefinitiveActivity) {
        super();
        this.activity = checkListDefinitiveActivity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.popupWindow.dismiss();
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), CheckListToLoginActivity.class).putExtra("FUCKYOU", this.activity.checkType));
        this.activity.finish();
    }
}
