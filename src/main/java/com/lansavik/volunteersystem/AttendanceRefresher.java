package com.lansavik.volunteersystem;

/**
 * Runs on the UI thread after an attendance load and does nothing once the load thread has been
 * asked to stop.
 */
final class AttendanceRefresher implements Runnable {
    AttendanceRefresher(AttendanceLoadThread attendanceloadthread) {
        super();
        owner = attendanceloadthread;
    }

    public final void run() {
        if (!owner.isStopRequested()) {
            if (owner.activity.progressDialog.isShowing())
                owner.activity.progressDialog.dismiss();
            // A null list means no data, so the list is hidden and the empty text is shown.
            if (owner.activity.items == null) {
                owner.activity.listView.setVisibility(8);
                owner.activity.emptyText.setVisibility(0);
            } else {
                MyProjectAttendance.refreshList(owner.activity);
            }
        }
    }

    final AttendanceLoadThread owner;
}
