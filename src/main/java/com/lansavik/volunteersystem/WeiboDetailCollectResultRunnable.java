/*
 * Holds the collectWeibo result that WeiboDetailCollectThread posts through runOnUiThread, and
 * applies it to that thread's activity, whose progressDialog must be non-null.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class WeiboDetailCollectResultRunnable implements Runnable {
    final WeiboDetailCollectThread thread;
    /**
     * The collectWeibo outcome, fixed when the thread builds this runnable.
     */
    private final boolean success;
    
    WeiboDetailCollectResultRunnable(final WeiboDetailCollectThread collectThread, final boolean success) {
        super();
        this.thread = collectThread;
        this.success = success;
    }
    
    @Override
    public final void run() {
        // The dialog closes on both outcomes. Only success shows a toast.
        if (this.thread.activity.progressDialog.isShowing()) {
            this.thread.activity.progressDialog.dismiss();
        }
        // False leaves the screen as it was, apart from the closed dialog.
        if (this.success) {
            Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.weibo_collect_success), Toast.LENGTH_SHORT).show();
        }
    }
}
