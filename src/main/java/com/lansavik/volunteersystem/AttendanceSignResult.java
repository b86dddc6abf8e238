/*
 * Applies the sign result from AttendanceCallback on the UI thread. The progress dialog is
 * dismissed in every case. On success a mode-dependent toast is shown and the activity finishes;
 * on failure the attendance screen stays open.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class AttendanceSignResult implements Runnable {
    AttendanceSignResult(final AttendanceCallback signcallback, boolean flag,
                         final int i1) {
        super();
        owner = signcallback;
        success = flag;
        mode = i1;
    }

    public final void run() {
        owner.activity.progressDialog.dismiss();
        if (success) {
            Toast.makeText(
                    owner.activity.context,
                    mode == 0 ? "\u6210\u529F\u7B7E\u5165"
                            : "\u6210\u529F\u7B7E\u51FA", Toast.LENGTH_SHORT)
                    .show();
            owner.activity.finish();
        }
    }

    private final boolean success;

    private final int mode;

    final AttendanceCallback owner;
}
