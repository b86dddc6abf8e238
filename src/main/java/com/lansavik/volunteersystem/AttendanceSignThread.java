/*
 * Calls service.sign off the UI thread with the code, the launching intent's mission_id and the
 * mode, with no location check. It then posts AttendanceThreadResult to show the outcome.
 */
package com.lansavik.volunteersystem;

final class AttendanceSignThread extends Thread {
    AttendanceSignThread(final MyProjectAttendance activity1, final String s1,
                         final int i1) {
        super();
        activity = activity1;
        code = s1;
        mode = i1;
    }

    public final void run() {
        boolean flag = activity.service.sign(code, activity
                .getIntent().getStringExtra("mission_id"),
                mode, activity);
        activity.runOnUiThread(new AttendanceThreadResult(this, flag, mode));
    }

    private final String code;

    private final int mode;

    final MyProjectAttendance activity;
}
