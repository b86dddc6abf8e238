/*
 * When the user cancels the progress dialog, asks the background task tied to it to stop; for a
 * WeiboListLoadTask, WeiboListUpdateRunnable then sees isStopRequested and drops the loaded
 * result.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class MyWeiboCancelListener implements DialogInterface.OnCancelListener {
	final MyWeiboActivity activity;
	private final StoppableThread task;
	MyWeiboCancelListener(MyWeiboActivity activity, StoppableThread task){this.activity=activity;this.task=task;}
    public final void onCancel(DialogInterface dialog) {
        task.requestStop();
    }
}
