/*
 * Stores the loaded project's service name in cancelId for ConfirmDialogOneListener, then opens
 * dialog 1. owner.project must already be non-null.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ShowDialogOneListener implements android.view.View.OnClickListener {
    ShowDialogOneListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        owner.cancelId = owner.project.getServiceName();
        owner.showDialog(1);
    }

    final MyProjectDetailsActivity owner;
}
