/*
 * Refetches the user by its manager name off the UI thread, replaces activity.user with the
 * result, then posts MyDataLoadDoneRunnable.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class MyDataLoadThread extends StoppableThread {

    final MyDataActivity activity;

    MyDataLoadThread(MyDataActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        // Needs activity.user non-null to read the name; whatever the fetch returns overwrites it.
        activity.user = activity.dataStore.fetchUser(activity.user.getManagerName(), activity);
        activity.runOnUiThread(new MyDataLoadDoneRunnable(this));
    }
}
