package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.model.ManagerInfo;

final class ProjectLoadThread extends Thread {

    final MyProjectActivity activity;

    ProjectLoadThread(MyProjectActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        if (activity.project.getDepartment() == null
                || activity.project.getDepartment().length() == 0) {
            activity.project = activity.service.fetchUser(
                    activity.project.getManagerName(), activity);
        }
        // The title is filled from getName only when it is missing.
        if (activity.project != null
                && (activity.project.getTitle() == null
                || activity.project.getTitle().length() == 0)) {
            ManagerInfo proj = activity.project;
            DataService ds = activity.service;
            String managerName = activity.project.getManagerName();
            MyProjectActivity act2 = activity;
            proj.setTitle(ds.getName(managerName));
        }
        // Always posts ProjectShowRunnable, even when project has become null.
        activity.runOnUiThread(new ProjectShowRunnable(this));
    }
}
