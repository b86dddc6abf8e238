package com.lansavik.volunteersystem;

import android.content.Context;
import android.widget.Toast;

final class WeiboDeleteResultRunnable2 implements Runnable {
    final WeiboDeleteThread2 thread;
    private final boolean success;
    
    WeiboDeleteResultRunnable2(final WeiboDeleteThread2 weiboDeleteThread2, final boolean success) {
        super();
        this.thread = weiboDeleteThread2;
        this.success = success;
    }
    
    @Override
    public final void run() {
        // Dismisses only if still showing, since the dialog may already be closed.
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        // Success closes the detail screen with -1. Failure leaves the screen open with no
        // message.
        if (this.success) {
            Toast.makeText((Context)this.thread.activity, (CharSequence)this.thread.activity.getString(R.string.weibo_delete_success), 0).show();
            this.thread.activity.setResult(-1);
            this.thread.activity.finish();
        }
    }
}
