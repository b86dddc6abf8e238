package com.lansavik.volunteersystem;

import android.view.View;

/**
 * Starts mode 0 through submitAttendance for the logged-in user's id, with the sign-in wait message.
 */
final class SignInClickListener implements android.view.View.OnClickListener {
    SignInClickListener(final AttendanceListAdapter attendancelistadapter) {
        super();
        adapter = attendancelistadapter;
    }

    public final void onClick(final View view) {
        MyProjectAttendance.submitAttendance(adapter.activity,
                adapter.activity.service.currentUser()
                        .getManagerName(), 0, adapter.activity
                        .getString(R.string.attendance_log_in_wait));
    }

    final AttendanceListAdapter adapter;
}
