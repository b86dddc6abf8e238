/*
 * Delivers the comments loaded by WeiboCommentLoadThread to WeiboDetailActivity on the UI thread.
 */
package com.lansavik.volunteersystem;

import java.util.List;

final class WeiboCommentLoadResultRunnable implements Runnable {
    final WeiboCommentLoadThread task;
    private final List comments;

    WeiboCommentLoadResultRunnable(
            final WeiboCommentLoadThread weiboCommentLoadThread, final List comments) {
        super();
        this.task = weiboCommentLoadThread;
        this.comments = comments;
    }

    @Override
    public final void run() {
        // A stop request, made when the progress dialog is cancelled, drops the result without
        // touching the screen.
        if (!this.task.isStopRequested()) {
            if (this.task.activity.progressDialog.isShowing()) {
                this.task.activity.progressDialog.dismiss();
            }
            WeiboDetailActivity.showComments(this.task.activity, this.comments);
        }
    }
}
