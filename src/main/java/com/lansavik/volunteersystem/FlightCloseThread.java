/*
 * Closes the given flight through the activity's data repository on a worker thread. It then posts
 * the boolean result to FlightCloseResultRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

final class FlightCloseThread extends Thread
{
	private final String flightId;
	final FlightManagerActivity activity;
	
	FlightCloseThread(FlightManagerActivity activity, String flightId)
	{
		this.activity = activity;
		this.flightId = flightId;
	}
	
	@Override
	public final void run()
    {
        boolean result = this.activity.dataRepository.closeFlight(this.flightId, this.activity);
        this.activity.runOnUiThread(new FlightCloseResultRunnable(this, result));
    }
}
