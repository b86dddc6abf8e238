/*
 * When the dialog is cancelled, asks the given StoppableThread to stop.
 * WeiboCommentLoadResultRunnable later sees isStopRequested and skips its UI updates.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class WeiboCancelListener implements DialogInterface.OnCancelListener {
    final WeiboDetailActivity activity;
    private final StoppableThread task;

    WeiboCancelListener(final WeiboDetailActivity weiboDetailActivity,
                        final StoppableThread task) {
        super();
        this.activity = weiboDetailActivity;
        this.task = task;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.task.requestStop();
    }
}
