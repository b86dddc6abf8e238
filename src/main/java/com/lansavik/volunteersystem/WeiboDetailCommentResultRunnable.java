/*
 * Finishes a comment post on the UI thread and dismisses the progress dialog if it is shown. On
 * success it shows a toast, raises replyCount by one and reloads the comments through
 * loadComments. A failed post only dismisses the dialog.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class WeiboDetailCommentResultRunnable implements Runnable {
    final WeiboDetailCommentThread thread;
    private final boolean success;
    
    WeiboDetailCommentResultRunnable(final WeiboDetailCommentThread commentThread,
                                final boolean success) {
        super();
        this.thread = commentThread;
        this.success = success;
    }
    
    @Override
    public final void run() {
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        if (this.success) {
            Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.weibo_comment_success), Toast.LENGTH_SHORT).show();
            final WeiboDetailActivity activity = this.thread.activity;
            ++activity.replyCount;
            this.thread.activity.loadComments();
        }
    }
}
