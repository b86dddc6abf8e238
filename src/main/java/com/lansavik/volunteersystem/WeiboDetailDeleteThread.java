package com.lansavik.volunteersystem;

/**
 * Calls deleteWeibo for the current weiboId off the UI thread. The boolean is posted back through
 * runOnUiThread, because views may only be touched there.
 */
final class WeiboDetailDeleteThread extends Thread {
    final WeiboDetailActivity activity;
    WeiboDetailDeleteThread(final WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }
    
    @Override
    public final void run() {
        final boolean success = this.activity.dataStore.deleteWeibo(this.activity.weiboId, this.activity);
        this.activity.runOnUiThread(new WeiboDetailDeleteResultRunnable(this, success));
    }
}
