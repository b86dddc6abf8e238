/*
 * Holds the buttons and text views of one inflated flight row; it is stored as the row's tag so
 * recycled rows skip view lookups.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

final class FlightViewHolder {

	final FlightListAdapter adapter;
	Button closeButton;
	Button groupManagerButton;
	TextView titleView;
	TextView timeView;
	TextView dateView;
	TextView limitView;
	
	FlightViewHolder(FlightListAdapter adapter) {
		this.adapter = adapter;
	}
}
