/*
 * UI-thread step that shows the rank from RankThread unless a stop was requested.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class RankDoneRunnable implements Runnable {

    final RankThread task;
    private final int rank;
    private final TextView rankView;

    RankDoneRunnable(RankThread thread, int r, TextView textView) {
        task = thread;
        rank = r;
        rankView = textView;
    }

    @Override
    public final void run() {
        if (!task.isStopRequested()) {
            // -1 clears the text; any other value, e.g. 7, is shown between two fixed strings.
            if (rank == -1) {
                rankView.setText("");
            } else {
                rankView.setText("\u7b2c" + String.valueOf(rank) + "\u540d");
            }
        }
    }
}
