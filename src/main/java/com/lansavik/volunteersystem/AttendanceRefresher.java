/*
 * Finishes an AttendanceLoadThread on the UI thread. After a stop request it changes nothing.
 * Otherwise it closes the progress dialog, then either shows the empty text when activity.items is
 * null or rebuilds the list through refreshList, which an empty non-null list also reaches.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class AttendanceRefresher implements Runnable {
    AttendanceRefresher(AttendanceLoadThread attendanceloadthread) {
        super();
        owner = attendanceloadthread;
    }

    public final void run() {
        if (!owner.isStopRequested()) {
            if (owner.activity.progressDialog.isShowing())
                owner.activity.progressDialog.dismiss();
            if (owner.activity.items == null) {
                owner.activity.listView.setVisibility(View.GONE);
                owner.activity.emptyText.setVisibility(View.VISIBLE);
            } else {
                MyProjectAttendance.refreshList(owner.activity);
            }
        }
    }

    final AttendanceLoadThread owner;
}
