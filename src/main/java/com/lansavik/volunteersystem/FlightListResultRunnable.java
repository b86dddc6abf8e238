/*
 * Applies a flight list fetch on the UI thread. A stopped task changes nothing. Otherwise the
 * progress dialog closes, and a null list hides the list view and shows the empty view, while a
 * non-null list goes to showFlights.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import java.util.List;

final class FlightListResultRunnable implements Runnable
{
	final FlightListTask parent;
	private final List flights;
	
	FlightListResultRunnable(FlightListTask flightListTask, List result)
	{
		this.parent = flightListTask;
		this.flights = result;
	}
	
	@Override
	public final void run()
	{
		if (!this.parent.isStopRequested())
		{
			if (this.parent.activity.progressDialog.isShowing())
			{
				this.parent.activity.progressDialog.dismiss();
			}
			if (this.flights == null)
			{
				this.parent.activity.listView.setVisibility(View.GONE);
				this.parent.activity.emptyView.setVisibility(View.VISIBLE);
			}
			else
			{
				FlightManagerActivity.showFlights(this.parent.activity, this.flights);
			}
		}
	}
}
