/*
 * Supplies the rows of the flight list from a list of ActivityDetail objects. getView inflates a
 * row once, keeps its views in a FlightViewHolder and attaches one close listener and one group
 * listener. On every bind it tags both buttons with the flight's title, which those listeners read
 * as the flight id. When the screen's action equals the do_not_operate string, the close button is
 * hidden and left untagged. setFlights replaces the list and redraws.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.ActivityDetail;

import java.util.ArrayList;
import java.util.List;

final class FlightListAdapter extends BaseAdapter {

	final FlightManagerActivity activity;
	private Context context;
	/**
	 * May start out null; getCount replaces null with an empty list, so the list view then shows
	 * no rows.
	 */
	private List flights;
	
	public FlightListAdapter(FlightManagerActivity activity, List flights, Context context) {
		this.activity = activity;
		this.flights = flights;
		this.context = context;
	}
	
	private ActivityDetail getFlight(int position) {
		return (ActivityDetail) flights.get(position);
	}
	
	public final void setFlights(List flights) {
		this.flights = flights;
		notifyDataSetChanged();
	}

	public final int getCount() {
		if (flights == null)
			flights = new ArrayList();
		return flights.size();
	}

	public final Object getItem(int position) {
		return getFlight(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FlightViewHolder holder;
		if (convertView == null) {
			holder = new FlightViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_flight, null);
			holder.closeButton = (Button) convertView.findViewById(R.id.flight_item_close);
			holder.groupManagerButton = (Button) convertView.findViewById(R.id.flight_item_group_manager);
			holder.titleView = (TextView) convertView.findViewById(R.id.flight_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.flight_item_time);
			holder.dateView = (TextView) convertView.findViewById(R.id.flight_item_date);
			holder.limitView = (TextView) convertView.findViewById(R.id.flight_item_limit);
			holder.closeButton.setOnClickListener(new FlightCloseListener(this));
			holder.groupManagerButton.setOnClickListener(new FlightGroupListener(this));
			convertView.setTag(holder);
		} else {
			holder = (FlightViewHolder) convertView.getTag();
		}
		ActivityDetail flight = getFlight(position);
		// A null action counts as operable, so the close button keeps its tag in that case.
		if (activity.action != null && activity.action.equals(activity.getString(R.string.do_not_operate))) {
			holder.closeButton.setVisibility(View.GONE);
		} else {
			holder.closeButton.setTag(flight.getTitle());
		}
		holder.groupManagerButton.setTag(flight.getTitle());
		// Joins the deadline and requirement with a dash; for example, "A" and "B" show as "A -
		// B".
		holder.timeView.setText(flight.getDeadline() + " - " + flight.getRequirement());
		holder.dateView.setText(flight.getContactPhone());
		holder.titleView.setText(flight.getCategory());
		// The description is parsed as HTML, so its markup is rendered rather than shown as raw
		// tags.
		holder.limitView.setText(Html.fromHtml(flight.getDescription()));
		return convertView;
	}
}
