package com.lansavik.volunteersystem;

final class EmployThread extends Thread {

	final GroupManagerActivity activity;
	private final String flightId;
	private final String volunteerId;
	
	EmployThread(GroupManagerActivity activity, String flightId, String volunteerId) {
		this.activity = activity;
		this.flightId = flightId;
		this.volunteerId = volunteerId;
	}
	
	public final void run() {
		boolean succeeded = activity.dataRepository.isSaved(flightId, volunteerId, activity);
		activity.runOnUiThread(new EmployResultRunnable(this, succeeded));
	}
}
