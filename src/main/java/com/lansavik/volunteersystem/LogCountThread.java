/*
 * Fetches the current user's log counts off the UI thread, then posts the map with countView to
 * LogCountDoneRunnable, which tolerates a null map.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.HashMap;

final class LogCountThread extends StoppableThread {

    final MyDataActivity activity;
    private final TextView countView;

    LogCountThread(MyDataActivity act, TextView textView) {
        activity = act;
        countView = textView;
    }

    @Override
    public final void run() {
        HashMap stats = activity.dataStore.getLogCounts(
                activity.dataStore.currentUser().getManagerName(), activity);
        activity.runOnUiThread(new LogCountDoneRunnable(this, stats, countView));
    }
}
