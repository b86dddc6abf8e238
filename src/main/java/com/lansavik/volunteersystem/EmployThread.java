/*
 * Saves a volunteer as a member of a flight through the data repository, off the UI thread. It
 * then hands the success flag to EmployResultRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

final class EmployThread extends Thread {

	final GroupManagerActivity activity;
	private final String volunteerId;
	private final String flightId;
	
	EmployThread(GroupManagerActivity activity, String volunteerId, String flightId) {
		this.activity = activity;
		this.volunteerId = volunteerId;
		this.flightId = flightId;
	}
	
	public final void run() {
		boolean succeeded = activity.dataRepository.saveFlightMembers(volunteerId, flightId, activity);
		activity.runOnUiThread(new EmployResultRunnable(this, succeeded));
	}
}
