/*
 * Confirm button of dialog 1, which ShowDialogOneListener and ShowJoinDialogListener open.
 * cancelId holds the service name last stored by ShowDialogOneListener or ShowDialogTwoListener.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ConfirmDialogOneListener implements android.view.View.OnClickListener {
    ConfirmDialogOneListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    /**
     * Closes dialog 1, then passes the stored cancelId to startEnroll.
     */
    public final void onClick(final View view) {
        owner.dismissDialog(1);
        MyProjectDetailsActivity.startEnroll(owner, owner.cancelId);
    }

    final MyProjectDetailsActivity owner;
}
