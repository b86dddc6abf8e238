/*
 * Saves the given volunteer ids as members of the flight named by the intent's "flightId" extra on
 * a worker thread. It then hands the boolean outcome to AddVolunteerResultRunnable on the UI
 * thread.
 */
package com.lansavik.volunteersystem;

final class AddVolunteerThread extends Thread
{
	final AddMenberActivity activity;
	private final String volunteerIds;
	
	AddVolunteerThread(AddMenberActivity activity, String volunteerIds)
	{
		this.activity = activity;
		this.volunteerIds = volunteerIds;
	}
	
	@Override
	public final void run()
	{
		boolean result = this.activity.model.saveFlightMembers(this.volunteerIds, this.activity.getIntent().getStringExtra("flightId"), this.activity);
		this.activity.runOnUiThread(new AddVolunteerResultRunnable(this, result));
	}
}
