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
            MyDataActivity.access$1100(task.activity);
            MyDataActivity.access$1200(task.activity);
            MyDataActivity.access$1300(task.activity);
            task.activity.refreshData();
        }
    }
}
