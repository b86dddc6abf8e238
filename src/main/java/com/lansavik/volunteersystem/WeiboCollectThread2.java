package com.lansavik.volunteersystem;

/**
 * Calls hasItem for the current weiboId in the background and passes the boolean to
 * WeiboCollectResultRunnable2 on the UI thread.
 */
final class WeiboCollectThread2 extends Thread {
    final WeiboDetailActivity activity;
    
    WeiboCollectThread2(final WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }
    
    @Override
    public final void run() {
        final boolean success = this.activity.dataStore.hasItem(this.activity.weiboId, this.activity);
        this.activity.runOnUiThread(new WeiboCollectResultRunnable2(this, success));
    }
}
