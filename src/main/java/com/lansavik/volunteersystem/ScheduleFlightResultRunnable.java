package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ScheduleFlightResultRunnable implements Runnable
{
	final ScheduleFlightThread parent;
	private final boolean success;
	
	ScheduleFlightResultRunnable(ScheduleFlightThread scheduleFlightThread, boolean success)
	{
		this.parent = scheduleFlightThread;
		this.success = success;
	}
	
	@Override
	public final void run()
	{
		if (this.parent.activity.progressDialog.isShowing())
		{
			this.parent.activity.progressDialog.dismiss();
		}
		// Only success shows the toast and reloads the schedules; failure just closes the dialog.
		if (this.success)
		{
			Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.schedule_flight_success), Toast.LENGTH_SHORT).show();
			this.parent.activity.loadSchedules(VolunteerApplication.userId);
		}
	}
}
