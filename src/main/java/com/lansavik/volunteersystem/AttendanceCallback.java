/*
 * Handles the result of a location check for a sign-in (mode 0) or sign-out (any other mode).
 * Inside the zone it signs with the code and the launching intent's mission_id, then posts
 * AttendanceSignResult. Outside the zone it posts AttendanceOutOfZoneNotice.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.DistanceCallback;

final class AttendanceCallback implements DistanceCallback {
    AttendanceCallback(final MyProjectAttendance activity1, final String s1,
                       final int i1) {
        super();
        activity = activity1;
        code = s1;
        mode = i1;
    }

    public final void onResult(boolean inZone) {
        if (inZone) {
            // sign runs on whatever thread delivers onResult. Only the toast and dialog work that
            // follows is posted through runOnUiThread.
            boolean success = activity.service.sign(code, activity
                    .getIntent().getStringExtra("mission_id"),
                    mode, activity);
            activity.runOnUiThread(new AttendanceSignResult(this, success, mode));
        } else {
            activity.runOnUiThread(new AttendanceOutOfZoneNotice(this, mode));
        }
    }

    private final String code;

    private final int mode;

    final MyProjectAttendance activity;
}
