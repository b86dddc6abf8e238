/*
 * Fetches the current user's rank off the UI thread and posts it, with the target TextView, to
 * RankDoneRunnable, which treats -1 as no rank.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

import com.lansavik.volunteersystem.data.StoppableThread;

final class RankThread extends StoppableThread {

    final MyDataActivity activity;
    private final TextView rankView;

    RankThread(MyDataActivity act, TextView textView) {
        activity = act;
        rankView = textView;
    }

    @Override
    public final void run() {
        int rank = activity.dataStore.getRank(
                activity.dataStore.currentUser().getManagerName(), activity);
        activity.runOnUiThread(new RankDoneRunnable(this, rank, rankView));
    }
}
