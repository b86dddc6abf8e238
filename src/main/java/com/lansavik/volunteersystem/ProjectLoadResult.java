/*
 * Runs on the UI thread after ProjectLoadTask, unless a stop was requested. It closes the progress
 * dialog and, when a project came back, copies its getDuration value into pendingState before
 * showProjectInfo draws it.
 */
package com.lansavik.volunteersystem;

final class ProjectLoadResult implements Runnable {
    ProjectLoadResult(final ProjectLoadTask projectloadtask) {
        super();
        task = projectloadtask;
    }

    public final void run() {
        if (!task.isStopRequested()) {
            if (task.owner.progressDialog.isShowing())
                task.owner.progressDialog.dismiss();
            if (task.owner.project != null) {
                task.owner.pendingState = task.owner.project.getDuration();
                MyProjectDetailsActivity.showProjectInfo(task.owner);
            }
        }
    }

    final ProjectLoadTask task;
}
