package com.lansavik.volunteersystem;

import android.app.Activity;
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
        // Success closes the detail screen with RESULT_OK. Failure leaves the screen open with no
        // message.
        if (this.success) {
            Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.weibo_delete_success), Toast.LENGTH_SHORT).show();
            this.thread.activity.setResult(Activity.RESULT_OK);
            this.thread.activity.finish();
        }
    }
}
