/*
 * Fetches project details off the UI thread, passing the current project in and replacing
 * owner.project with the result. It then posts ProjectLoadResult, which skips display for a null
 * project.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class ProjectLoadTask extends StoppableThread {
    ProjectLoadTask(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void run() {
        owner.project = owner.service.getProjectDetail(owner.project, owner);
        owner.runOnUiThread(new ProjectLoadResult(this));
    }

    final MyProjectDetailsActivity owner;
}
