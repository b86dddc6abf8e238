package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.DataService;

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
        final DataService dataStore = this.activity.dataStore;
        final String weiboId = this.activity.weiboId;
        final boolean boolean1 = dataStore.hasItem(weiboId, this.activity);
        this.activity.runOnUiThread((Runnable)new WeiboCollectResultRunnable2(this, boolean1));
    }
}
