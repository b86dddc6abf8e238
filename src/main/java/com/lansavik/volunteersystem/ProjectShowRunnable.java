package com.lansavik.volunteersystem;

final class ProjectShowRunnable implements Runnable {

    final ProjectLoadThread task;

    ProjectShowRunnable(ProjectLoadThread thread) {
        task = thread;
    }

    @Override
    public final void run() {
        MyProjectActivity.showUserInfo(task.activity, task.activity.project);
    }
}
