/*
 * Opens PMSchedulePublishActivity with request code 1 for the row whose ActivityDetail sits in the
 * edit button's tag, putting the item's fields in a "bundle" extra. The intent action tells the
 * target which shape of data arrived. Plan mode adds a start date, an end date and a range type;
 * schedule mode adds a monitor and a date.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansavik.volunteersystem.model.ActivityDetail;

final class SchedulePlanEditListener implements View.OnClickListener {
	final ScheduleArrangementAdapter adapter;

	SchedulePlanEditListener(ScheduleArrangementAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is set on every bind in getView, so a recycled row passes the item it currently
		// shows.
		ActivityDetail item = (ActivityDetail) v.getTag();

		Bundle data = new Bundle();

		data.putString("flightId", item.getTitle());
		data.putString("personUpperLimit", item.getDescription());
		data.putString("planName", item.getLocation());
		data.putString("startTime", item.getDeadline());
		data.putString("endTime", item.getRequirement());
		data.putString("caption", item.getCategory());
		data.putInt("flightType", item.getMaxCount());

		Intent intent = new Intent(this.adapter.activity, PMSchedulePublishActivity.class);
		if (this.adapter.activity.scheduleMode.equals("schedule_plan")) {
			data.putString("startDate", item.getReward());

			data.putString("endDate", item.getStatus());

			data.putInt("rangeType", item.getCurrentCount());

			intent.setAction("schedule_plan");
		} else {
			data.putString("monitor", item.getOrganizer());

			data.putString("date", item.getContactPhone());

			intent.setAction("schedule");
		}
		intent.putExtra("bundle", data);
		this.adapter.activity.startActivityForResult(intent, 1);
	}
}
