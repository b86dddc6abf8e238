/*
 * UI-thread completion of MyDataLoadThread that does nothing if a stop was requested. Otherwise it
 * closes the loading dialog and then reloads rank, recent records, head image and the data view.
 */
package com.lansavik.volunteersystem;

final class MyDataLoadDoneRunnable implements Runnable {

    final MyDataLoadThread task;

    MyDataLoadDoneRunnable(MyDataLoadThread thread) {
        task = thread;
    }

    @Override
    public final void run() {
        if (!task.isStopRequested()) {
            if (task.activity.loadingDialog.isShowing()) {
                task.activity.loadingDialog.dismiss();
            }
            // These run only after the fetch has replaced activity.user.
            task.activity.loadPersonalRank();
            task.activity.refreshRecentRecords();
            task.activity.loadHeadImage();
            task.activity.refreshData();
        }
    }
}
