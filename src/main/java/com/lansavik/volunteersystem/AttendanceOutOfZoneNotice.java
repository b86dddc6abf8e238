/*
 * Posted on the UI thread when the location check fails. It closes the progress dialog if it is
 * showing, then shows a short toast asking the user to be at the venue, naming sign-in for mode 0
 * and sign-out otherwise.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class AttendanceOutOfZoneNotice implements Runnable {
    AttendanceOutOfZoneNotice(final AttendanceCallback signcallback,
                              final int i1) {
        super();
        owner = signcallback;
        mode = i1;
    }

    public final void run() {
        if (owner.activity.progressDialog.isShowing())
            owner.activity.progressDialog.dismiss();
        Toast.makeText(
                owner.activity.context,
                "请在指定的举办地点内" + (mode == 0 ? "签到" : "签出")
                        + "!", Toast.LENGTH_SHORT).show();
    }

    private final int mode;

    final AttendanceCallback owner;
}
