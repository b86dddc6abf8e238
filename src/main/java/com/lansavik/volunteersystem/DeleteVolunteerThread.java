/*
 * Removes one member from a flight on a background thread through the screen's data repository. It
 * then posts the boolean result to the UI thread as a DeleteVolunteerResultRunnable.
 */
package com.lansavik.volunteersystem;

final class DeleteVolunteerThread extends Thread {

	final GroupManagerActivity activity;
	private final String volunteerId;
	
	DeleteVolunteerThread(GroupManagerActivity activity, String volunteerId) {
		this.activity = activity;
		this.volunteerId = volunteerId;
	}
	
	public final void run() {
		boolean succeeded = activity.dataRepository.deleteFlightMember(volunteerId, activity);
		activity.runOnUiThread(new DeleteVolunteerResultRunnable(this, succeeded));
	}
}
