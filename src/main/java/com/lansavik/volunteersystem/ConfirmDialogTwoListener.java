/*
 * Confirm button of dialog 2: it closes the dialog and passes cancelId, the service name last
 * stored by ShowDialogOneListener or ShowDialogTwoListener, to cancelEnroll.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ConfirmDialogTwoListener implements android.view.View.OnClickListener {
    ConfirmDialogTwoListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        owner.dismissDialog(2);
        owner.cancelEnroll(owner.cancelId);
    }

    final MyProjectDetailsActivity owner;
}
