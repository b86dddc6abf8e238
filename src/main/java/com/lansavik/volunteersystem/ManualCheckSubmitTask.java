package com.lansavik.volunteersystem;

final class ManualCheckSubmitTask implements Runnable {

	final ManualCheckActivity activity;

	ManualCheckSubmitTask(ManualCheckActivity act) {

		activity = act;
	}

	@Override
	public final void run() {

		// Unit words are stripped so only the numbers are sent. The team id and the project id
		// come from earlier screens.
		boolean result = activity.dataManager.checkManually(
		     activity.attendanceBundle.getString("volunteerId"), 
		     VolunteerApplication.teamId,
		     VolunteerApplication.missionId,
		     activity.attendanceBundle.getString("date"), 
		     activity.checkType, 
		     activity.hourView.getText().toString().replace("小时", ""), 
		     activity.minuteView.getText().toString().replace("分钟", ""),
		     activity);

		// The result is handled back on the UI thread.
		activity.runOnUiThread(new ManualCheckResultTask(this, result));
	}
}
