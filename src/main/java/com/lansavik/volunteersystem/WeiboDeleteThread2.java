package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.DataService;

/**
 * Calls isEnabled for the current weiboId off the UI thread. The boolean is posted back through
 * runOnUiThread, because views may only be touched there.
 */
final class WeiboDeleteThread2 extends Thread {
    final WeiboDetailActivity activity;
    WeiboDeleteThread2(final WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }
    
    @Override
    public final void run() {
        final DataService dataStore = this.activity.dataStore;
        final String weiboId = this.activity.weiboId;
        final boolean boolean1 = dataStore.isEnabled(weiboId, this.activity);
        this.activity.runOnUiThread((Runnable)new WeiboDeleteResultRunnable2(this, boolean1));
    }
}
