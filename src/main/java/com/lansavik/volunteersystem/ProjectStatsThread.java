/*
 * Gathers three project counts off the UI thread, then posts them to ProjectStatsDoneRunnable in
 * that order. They are countProjects with 50, countProjects with 1000 and countPreProjects.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class ProjectStatsThread extends StoppableThread {

    final MyProjectActivity activity;

    ProjectStatsThread(MyProjectActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        int active = activity.service.countProjects(50);
        int completed = activity.service.countProjects(1000);
        int total = activity.service.countPreProjects();
        activity.runOnUiThread(new ProjectStatsDoneRunnable(this, active, completed, total));
    }
}
