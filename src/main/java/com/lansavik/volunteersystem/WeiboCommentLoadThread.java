/*
 * Loads the comments for the activity's weiboId in the background and posts them to
 * WeiboCommentLoadResultRunnable. The stop flag is checked there, not here.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

final class WeiboCommentLoadThread extends StoppableThread {
    final WeiboDetailActivity activity;

    WeiboCommentLoadThread(final WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }

    @Override
    public final void run() {
        final List comments = this.activity.dataStore.getComments(this.activity.weiboId, "");
        this.activity.runOnUiThread(new WeiboCommentLoadResultRunnable(this, comments));
    }
}
