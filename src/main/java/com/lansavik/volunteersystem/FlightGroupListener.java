/*
 * Opens GroupManagerActivity for the flight id tagged on the tapped button. It passes the id as
 * the "flightId" extra and carries over the flight screen's action string as the intent action.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class FlightGroupListener implements View.OnClickListener {

	final FlightListAdapter adapter;
	
	FlightGroupListener(FlightListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String flightId = (String) v.getTag();
		Intent intent = new Intent(this.adapter.activity, GroupManagerActivity.class);
		intent.putExtra("flightId", flightId);
		intent.setAction(adapter.activity.action);
		this.adapter.activity.startActivity(intent);
	}
}
