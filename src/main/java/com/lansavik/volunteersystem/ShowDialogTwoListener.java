/*
 * Same as ShowDialogOneListener but for dialog 2, whose confirm button passes cancelId to
 * cancelEnroll. owner.project must be non-null.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ShowDialogTwoListener implements android.view.View.OnClickListener {
    ShowDialogTwoListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        owner.cancelId = owner.project.getServiceName();
        owner.showDialog(2);
    }

    final MyProjectDetailsActivity owner;
}
