/*
 * UI-thread counterpart of AttendanceSignThread that does the same as AttendanceSignResult. It
 * dismisses the progress dialog every time, and only a successful sign shows the toast chosen by
 * mode (0 for sign-in, otherwise sign-out) and finishes the activity.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class AttendanceThreadResult implements Runnable {
    AttendanceThreadResult(final AttendanceSignThread signthread, boolean flag,
                           final int i1) {
        super();
        owner = signthread;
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

    final AttendanceSignThread owner;
}
