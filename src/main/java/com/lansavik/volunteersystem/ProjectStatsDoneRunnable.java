package com.lansavik.volunteersystem;

final class ProjectStatsDoneRunnable implements Runnable {

    final ProjectStatsThread task;
    /**
     * min and max hold the counts for types 50 and 1000, not bounds.
     */
    private final int min;
    private final int max;
    private final int total;

    ProjectStatsDoneRunnable(ProjectStatsThread thread, int m, int mx, int t) {
        task = thread;
        min = m;
        max = mx;
        total = t;
    }

    @Override
    public final void run() {
        // The stop flag only controls closing the dialog. The counts are applied either way.
        if (!task.isStopRequested() && task.activity.progressDialog.isShowing()) {
            task.activity.progressDialog.dismiss();
        }
        MyProjectActivity.showProjectCounts(task.activity, min, max, total);
    }
}
