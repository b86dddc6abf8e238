/*
 * Closes the flight whose id the adapter tagged onto the tapped close button, by calling the
 * flight screen's closeFlight.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class FlightCloseListener implements View.OnClickListener {

	final FlightListAdapter adapter;
	
	FlightCloseListener(FlightListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String flightId = (String) v.getTag();
		FlightManagerActivity.closeFlight(adapter.activity, flightId);
	}
}
