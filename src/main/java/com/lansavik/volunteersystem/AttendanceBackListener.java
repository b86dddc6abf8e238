/*
 * Click handler that closes the attendance screen by calling finish on the MyProjectAttendance
 * activity it was given.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class AttendanceBackListener implements View.OnClickListener {

    final MyProjectAttendance activity;

    AttendanceBackListener(MyProjectAttendance act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
