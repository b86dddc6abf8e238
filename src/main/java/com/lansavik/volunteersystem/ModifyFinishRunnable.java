/*
 * Delayed step after a successful save with a city change: it sets profileChanged and then
 * finishes the modify screen.
 */
package com.lansavik.volunteersystem;

final class ModifyFinishRunnable implements Runnable {

    final ModifySaveDoneRunnable task;

    ModifyFinishRunnable(ModifySaveDoneRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        VolunteerApplication.profileChanged = true;
        task.task.activity.finish();
    }
}
