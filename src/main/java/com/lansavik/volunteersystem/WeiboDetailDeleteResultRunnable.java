/*
 * Runs on the UI thread with the outcome of WeiboDetailDeleteThread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.widget.Toast;

final class WeiboDetailDeleteResultRunnable implements Runnable {
    final WeiboDetailDeleteThread thread;
    private final boolean success;
    
    WeiboDetailDeleteResultRunnable(final WeiboDetailDeleteThread deleteThread, final boolean success) {
        super();
        this.thread = deleteThread;
        this.success = success;
    }
    
    @Override
    public final void run() {
        // The dialog is dismissed first on both outcomes; the isShowing check skips a dialog that
        // is already closed.
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        // Success closes the detail screen with RESULT_OK. Failure leaves the screen open with no
        // message.
        if (this.success) {
            Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.weibo_delete_success), Toast.LENGTH_SHORT).show();
            // The result is set before finish, so the calling screen receives RESULT_OK.
            this.thread.activity.setResult(Activity.RESULT_OK);
            this.thread.activity.finish();
        }
    }
}
