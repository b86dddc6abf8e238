/*
 * Runs on the UI thread after LogCountThread and appends the total log count in brackets to the
 * given TextView.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

import java.util.HashMap;

final class LogCountDoneRunnable implements Runnable {

    final LogCountThread task;
    private final HashMap counts;
    private final TextView countView;

    LogCountDoneRunnable(LogCountThread thread, HashMap map, TextView textView) {
        task = thread;
        counts = map;
        countView = textView;
    }

    @Override
    public final void run() {
        // Skipped if a stop was requested, the map is null or either key is missing; sureLogCount
        // 3 and noSureLogCount 2 append "(5)", and since this appends, each run adds another
        // bracket.
        if (!task.isStopRequested() && counts != null
                && counts.containsKey("sureLogCount") && counts.containsKey("noSureLogCount")) {
            int sure = (Integer) counts.get("sureLogCount");
            int pending = (Integer) counts.get("noSureLogCount");
            countView.append("(" + String.valueOf(sure + pending) + ")");
        }
    }
}
