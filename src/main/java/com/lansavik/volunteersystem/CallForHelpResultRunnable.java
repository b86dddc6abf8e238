/*
 * Runs on the UI thread with the outcome of CallForHelpSubmitRunnable. It closes the progress
 * dialog if that is still open. Only on success does it show a warning dialog asking whether to
 * close the screen; a failed submit gets no message here.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

final class CallForHelpResultRunnable implements Runnable {
    private final boolean success;
    final CallForHelpSubmitRunnable submitter;

    CallForHelpResultRunnable(final CallForHelpSubmitRunnable submitter,
            final boolean success) {
        this.submitter = submitter;
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.submitter.activity.progressDialog.isShowing()) {
            this.submitter.activity.progressDialog.cancel();
        }
        if (this.success) {
            if (this.submitter.activity.warnParams == null) {
                // Built once and then reused: nine tenths of the screen width in integer pixels
                // (for example 720 * 9 / 10 = 648), with wrapped height.
                this.submitter.activity.warnParams = new LinearLayout.LayoutParams(
                        ((WindowManager) this.submitter.activity.context
                                .getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay().getWidth() * 9 / 10,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            this.submitter.activity.showWarnDialog("提示",
                    "求助已经成功提交，是否关闭界面？");
        }
    }
}
