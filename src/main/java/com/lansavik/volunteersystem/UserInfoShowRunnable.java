/*
 * Passes the loading task's activity, and that activity's user as read when this runs rather than
 * when it is built, to MyProjectActivity.showUserInfo.
 */
package com.lansavik.volunteersystem;

final class UserInfoShowRunnable implements Runnable {

    final UserInfoLoadThread task;

    UserInfoShowRunnable(UserInfoLoadThread thread) {
        task = thread;
    }

    @Override
    public final void run() {
        MyProjectActivity.showUserInfo(task.activity, task.activity.user);
    }
}
