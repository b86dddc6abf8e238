/*
 * One row of the attendance list. A non-null groupTitle makes it a header; otherwise current
 * chooses the editable layout over the past-record layout.
 */
package com.lansavik.volunteersystem;

final class AttendanceItem {
    String groupTitle;
    String logInTime;
    String logOutTime;
    String runningUser;
    String serviceStart;
    String serviceEnd;
    String itemKey;
    String stateText;
    boolean confirmed;
    boolean current;

    AttendanceItem(final MyProjectAttendance activity1) {
        super();
        activity = activity1;
    }

    final MyProjectAttendance activity;
}
