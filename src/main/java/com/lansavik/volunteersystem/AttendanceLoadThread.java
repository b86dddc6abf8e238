/*
 * Fills the attendance screen's item list off the UI thread, then hands display to
 * AttendanceRefresher on the UI thread. It fetches the service logs for the current user's manager
 * name and the mission id, and optionally builds a time range from today's ActivityDetail. With
 * withTimeRange set, a header row goes to index 0 and exactly one current row sits at index 1.
 * Each other member row is appended after it. The list is shared with the activity, so it is fully
 * built before the refresh is posted.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ActivityDetail;
import com.lansavik.volunteersystem.model.MemberInfo;

import java.util.Iterator;
import java.util.List;

final class AttendanceLoadThread extends StoppableThread {

    final MyProjectAttendance activity;
    private final String missionId;
    private final boolean withTimeRange;

    AttendanceLoadThread(MyProjectAttendance act, String missionId, boolean withTimeRange) {
        activity = act;
        this.missionId = missionId;
        this.withTimeRange = withTimeRange;
    }

    @Override
    public final void run() {
        List members = activity.service.getServiceLogs(activity.service.currentUser().getManagerName(),
                missionId, -1, 1, 100, activity);
        // Stays empty when withTimeRange is false or no detail exists; otherwise deadline
        // "08:30:00" and requirement "17:00:00" give "08:30 - 17:00".
        String timeRange = "";
        if (withTimeRange) {
            ActivityDetail detail = activity.service.getTodayFlight(missionId);
            if (detail != null) {
                timeRange = DateUtils.reformatDate("HH:mm:ss", "HH:mm", detail.getDeadline())
                        + " - "
                        + DateUtils.reformatDate("HH:mm:ss", "HH:mm", detail.getRequirement());
            }
        }
        // The header takes index 0 so that every insert at index 1 below lands directly under it.
        if (withTimeRange) {
            AttendanceItem header = new AttendanceItem(activity);
            header.groupTitle = "\u4eca\u5929";
            activity.items.add(0, header);
            MyProjectAttendance.markToday(activity);
        }
        if (members != null && members.size() > 0) {
            boolean foundCurrent = false;
            MemberInfo member;
            for (Iterator iter = members.iterator(); iter.hasNext(); ) {
                member = (MemberInfo) iter.next();
                AttendanceItem entry = MyProjectAttendance.createItem(activity, member);
                // Each current entry is inserted at index 1, so with several current members the
                // last one iterated ends up first.
                if (entry.current) {
                    entry.runningUser = timeRange;
                    activity.items.add(1, entry);
                    foundCurrent = true;
                } else {
                    activity.items.add(entry);
                }
            }
            // Without a current member, a placeholder row carrying only the time range is put
            // right below the header.
            if (!foundCurrent) {
                AttendanceItem entry = new AttendanceItem(activity);
                entry.runningUser = timeRange;
                entry.current = true;
                activity.items.add(1, entry);
            }
        } else if (withTimeRange) {
            AttendanceItem entry = new AttendanceItem(activity);
            entry.runningUser = timeRange;
            entry.current = true;
            activity.items.add(entry);
        }
        activity.runOnUiThread(new AttendanceRefresher(this));
    }
}
