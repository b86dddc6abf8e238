/*
 * Saves the schedule off the UI thread and posts the outcome to SchedulePublishResultUpdater.
 */
package com.lansavik.volunteersystem;

final class SchedulePublishThread extends Thread {
	final PMSchedulePublishActivity activity;
	private final boolean isSubmit;

	SchedulePublishThread(PMSchedulePublishActivity activity, boolean isSubmit) {
		super();
		this.activity = activity;
		this.isSubmit = isSubmit;
	}

	@Override
	public void run() {
		// When isSubmit is true this calls savePlan, otherwise saveSchedule. Both take the current
		// missionId and scheduleData.
		boolean result = isSubmit?
				activity.dataService.savePlan(VolunteerApplication.missionId,
					activity.scheduleData, activity.context):
				activity.dataService.saveSchedule(VolunteerApplication.missionId,
					activity.scheduleData, activity.context);
		activity.runOnUiThread(new SchedulePublishResultUpdater(this,result));
	}
}
