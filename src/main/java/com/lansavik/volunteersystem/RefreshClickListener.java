package com.lansavik.volunteersystem;

import android.view.View;

/**
 * Refresh button handler. All of its work is done by access$2100 on the details activity.
 */
final class RefreshClickListener implements android.view.View.OnClickListener {
    RefreshClickListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        MyProjectDetailsActivity.access$2100(owner);
    }

    final MyProjectDetailsActivity owner;
}
