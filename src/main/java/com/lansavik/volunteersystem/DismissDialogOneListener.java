/*
 * Dismiss button of dialog 1: it closes the dialog without calling startEnroll and leaves cancelId
 * as it was.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DismissDialogOneListener implements android.view.View.OnClickListener {
    DismissDialogOneListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        owner.dismissDialog(1);
    }

    final MyProjectDetailsActivity owner;
}
