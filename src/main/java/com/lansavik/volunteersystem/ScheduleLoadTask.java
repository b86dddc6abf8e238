/*
 * Loads the list for activity.scheduleMode off the UI thread and always passes the result, which
 * may be null, to ScheduleLoadResultRunnable. Plan mode fetches plans directly. The template modes
 * either read stored templates or, when refresh is set, generate them first.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

final class ScheduleLoadTask extends StoppableThread {
	final ScheduleArrangementActivity activity;

	private final boolean refresh;

	ScheduleLoadTask(ScheduleArrangementActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		List items = null;
		if (this.activity.scheduleMode.equals("schedule_plan")) {
			items = activity.dataSource.getPlans(VolunteerApplication.missionId, activity.context);
		} else {
			// Each template mode maps to a generator name; for example, viewNextWeekTemp maps to
			// generateNextWeek. Any other mode gives null.
			String generateMethod = activity.scheduleMode.equals("viewCurrentWeekTemp") ? "generateCurrentWeek" : (activity.scheduleMode
					.equals("viewCurrentMonthTemp") ? "generateCurrentMonth" : (activity.scheduleMode.equals("viewNextWeekTemp") ? "generateNextWeek" : (activity.scheduleMode
					.equals("viewNextMonthTemp") ? "generateNextMonth" : null)));
			if (!this.refresh) {
				items = activity.dataSource.loadScheduleTemplates(activity.scheduleMode, VolunteerApplication.missionId, activity.context);
			} else if (activity.dataSource.generateSchedules(generateMethod, VolunteerApplication.missionId, activity.context)) {
				items = activity.dataSource.loadScheduleTemplates(activity.scheduleMode, VolunteerApplication.missionId, activity.context);
			}
		}
		activity.runOnUiThread(new ScheduleLoadResultRunnable(this, items));
	}
}
