/*
 * On a worker thread, reloads the activity's user by manager name when its department is empty,
 * and stores getPhoto's result as its title when the title is empty. It then hands display to
 * UserInfoShowRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

final class UserInfoLoadThread extends Thread {

    final MyProjectActivity activity;

    UserInfoLoadThread(MyProjectActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        if (activity.user.getDepartment() == null
                || activity.user.getDepartment().length() == 0) {
            // fetchUser can return null, so the next step checks the user again before touching
            // it.
            activity.user = activity.service.fetchUser(
                    activity.user.getManagerName(), activity);
        }
        if (activity.user != null
                && (activity.user.getTitle() == null
                || activity.user.getTitle().length() == 0)) {
            activity.user.setTitle(activity.service.getPhoto(activity.user.getManagerName()));
        }
        // Always posts UserInfoShowRunnable, even when user has become null.
        activity.runOnUiThread(new UserInfoShowRunnable(this));
    }
}
