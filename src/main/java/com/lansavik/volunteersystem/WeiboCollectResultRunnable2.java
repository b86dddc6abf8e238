package com.lansavik.volunteersystem;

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
        // The dialog closes on both outcomes. Only success shows a toast.
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        if (this.success) {
            Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.weibo_collect_success), Toast.LENGTH_SHORT).show();
        }
    }
}
