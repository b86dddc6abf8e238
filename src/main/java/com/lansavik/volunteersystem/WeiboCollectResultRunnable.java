/*
 * Runs on the UI thread after WeiboCollectThread finishes. It closes the progress dialog if it is
 * still open and shows a Toast on success; a failed collect only closes the dialog.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class WeiboCollectResultRunnable implements Runnable {
	final WeiboCollectThread thread;
    private final boolean success;

    WeiboCollectResultRunnable(WeiboCollectThread Task,boolean flag) {
    	thread=Task;
        success = flag;
    }

    public final void run() {

        if (thread.activity.progressDialog.isShowing()) { thread.activity.progressDialog.dismiss(); }

        if (success) {
        	Toast.makeText(thread.activity, thread.activity.getString(R.string.weibo_collect_success), Toast.LENGTH_SHORT).show();
        }

    }

}
