package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class TaskCancelListener2 implements DialogInterface.OnCancelListener {
	final MyWeiboActivity activity;
	private final StoppableThread task;
	TaskCancelListener2(MyWeiboActivity activity1,StoppableThread task2){activity=activity1;task=task2;}
    /**
     * Cancelling the dialog only sets a stop request; the thread is not interrupted here.
     */
    public final void onCancel(DialogInterface dialog) {
        task.requestStop();
    }
}
