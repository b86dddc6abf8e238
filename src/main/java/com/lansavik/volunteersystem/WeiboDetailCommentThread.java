package com.lansavik.volunteersystem;

/**
 * Sends the content through commentWeibo for the current weiboId on a background thread.
 * WeiboDetailCommentResultRunnable handles the outcome on the UI thread.
 */
final class WeiboDetailCommentThread extends Thread {
    final WeiboDetailActivity activity;
    private final String content;
    
    WeiboDetailCommentThread(final WeiboDetailActivity weiboDetailActivity,
                        final String content) {
        super();
        this.activity = weiboDetailActivity;
        this.content = content;
    }
    
    @Override
    public final void run() {
        final boolean success = this.activity.dataStore.commentWeibo(this.activity.weiboId, this.content, this.activity);
        this.activity.runOnUiThread(new WeiboDetailCommentResultRunnable(this, success));
    }
}
