package com.lansavik.volunteersystem;

import android.content.Context;
import android.widget.Toast;

final class WeiboCollectResultRunnable2 implements Runnable {
    final WeiboCollectThread2 thread;
    private final boolean success;
    
    WeiboCollectResultRunnable2(final WeiboCollectThread2 weiboCollectThread2, final boolean success) {
        super();
        this.thread = weiboCollectThread2;
        this.success = success;
    }
    
    @Override
    public final void run() {
        // The dialog closes on both outcomes. Only success shows a toast; its duration 0 equals
        // Toast.LENGTH_SHORT.
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        if (this.success) {
            Toast.makeText((Context)this.thread.activity, (CharSequence)this.thread.activity.getString(R.string.weibo_collect_success), 0).show();
        }
    }
}
