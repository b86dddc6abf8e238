/*
 * Sign-out counterpart of SignInClickListener. It passes the current user's getManagerName value
 * as the code, mode 1 and the log-out wait message to submitAttendance, whichever row's button was
 * tapped.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class SignOutClickListener implements android.view.View.OnClickListener {
    SignOutClickListener(final AttendanceListAdapter attendancelistadapter) {
        super();
        adapter = attendancelistadapter;
    }

    public final void onClick(final View view) {
        MyProjectAttendance.submitAttendance(adapter.activity,
                adapter.activity.service.currentUser()
                        .getManagerName(), 1, adapter.activity
                        .getString(R.string.attendance_log_out_wait));
    }

    final AttendanceListAdapter adapter;
}
