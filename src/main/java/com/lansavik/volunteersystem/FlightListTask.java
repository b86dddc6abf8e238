/*
 * Fetches the flights for one date on a worker thread and posts them, possibly null, to
 * FlightListResultRunnable. That runnable checks this task's stop flag before it updates the
 * screen.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

final class FlightListTask extends StoppableThread
{
	private final String date;
	final FlightManagerActivity activity;
	
	FlightListTask(FlightManagerActivity activity, String date)
	{
		this.activity = activity;
		this.date = date;
	}
	
	@Override
	public final void run()
	{
		List flightDates = this.activity.dataRepository.getFlights(this.date, this.activity);
		this.activity.runOnUiThread(new FlightListResultRunnable(this, flightDates));
	}
}
