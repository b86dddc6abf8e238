/*
 * Dismiss button of dialog 2: it closes the dialog without calling cancelEnroll, so the enrollment
 * state and buttons stay unchanged.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DismissDialogTwoListener implements android.view.View.OnClickListener {
    DismissDialogTwoListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        owner.dismissDialog(2);
    }

    final MyProjectDetailsActivity owner;
}
