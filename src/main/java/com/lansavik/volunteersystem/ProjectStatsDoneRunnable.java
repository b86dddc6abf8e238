/*
 * UI-thread step that shows the three counts gathered by ProjectStatsThread.
 */
package com.lansavik.volunteersystem;

final class ProjectStatsDoneRunnable implements Runnable {

    final ProjectStatsThread task;
    private final int active;
    private final int completed;
    private final int total;

    ProjectStatsDoneRunnable(ProjectStatsThread thread, int active, int completed, int total) {
        task = thread;
        this.active = active;
        this.completed = completed;
        this.total = total;
    }

    @Override
    public final void run() {
        // A stop request only keeps the dialog from being dismissed here; the counts are shown in
        // every case.
        if (!task.isStopRequested() && task.activity.progressDialog.isShowing()) {
            task.activity.progressDialog.dismiss();
        }
        MyProjectActivity.showProjectCounts(task.activity, active, completed, total);
    }
}
