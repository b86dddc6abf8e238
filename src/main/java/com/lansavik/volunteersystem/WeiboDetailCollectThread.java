package com.lansavik.volunteersystem;

/**
 * Calls collectWeibo for the current weiboId in the background and passes the boolean to
 * WeiboDetailCollectResultRunnable on the UI thread.
 */
final class WeiboDetailCollectThread extends Thread {
    final WeiboDetailActivity activity;
    
    WeiboDetailCollectThread(final WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }
    
    @Override
    public final void run() {
        final boolean success = this.activity.dataStore.collectWeibo(this.activity.weiboId, this.activity);
        this.activity.runOnUiThread(new WeiboDetailCollectResultRunnable(this, success));
    }
}
