/*
 * Footer tap on the to-sign-out list: it reaches the activity through the cancel listener that
 * created it and calls loadData for the next page.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LogoffFooterClickListener implements View.OnClickListener {
    final LogoffCancelListener listener;

    LogoffFooterClickListener(LogoffCancelListener logoffCancelListener) {
        this.listener = logoffCancelListener;
    }

    public final void onClick(View view) {
        this.listener.activity.loadData();
    }
}
