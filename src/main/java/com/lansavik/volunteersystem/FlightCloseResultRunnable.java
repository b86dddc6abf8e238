/*
 * Posted by FlightCloseThread with the boolean outcome of closeFlight; run reaches the progress
 * dialog and flight list through that thread's activity field.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class FlightCloseResultRunnable implements Runnable
{
	final FlightCloseThread parent;
	private final boolean success;
	
	FlightCloseResultRunnable(FlightCloseThread closeThread, boolean success)
	{
		this.parent = closeThread;
		this.success = success;
	}
	
	@Override
	public final void run()
	{
		// The isShowing check keeps it from dismissing a dialog that is already closed.
		if (this.parent.activity.progressDialog.isShowing())
		{
			this.parent.activity.progressDialog.dismiss();
		}
		// Only success shows the toast and reloads the schedules; failure just closes the dialog.
		if (this.success)
		{
			Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.schedule_flight_success), Toast.LENGTH_SHORT).show();
			this.parent.activity.loadFlights(VolunteerApplication.missionId);
		}
	}
}
