/*
 * Switches the screen to plan mode: it marks the clicked title as selected, sets the plan empty
 * hint and reloads with true. In plan mode, ScheduleLoadTask fetches plans and ignores the refresh
 * flag.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.TextView;

final class ScheduleFilterClickListener implements View.OnClickListener {
	final ScheduleArrangementActivity activity;

	ScheduleFilterClickListener(ScheduleArrangementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScheduleArrangementActivity.selectTitle(activity, ((TextView) v).getText().toString());
		activity.emptyHintView.setText(activity.getString(R.string.schedule_plan_none));
		activity.scheduleMode = "schedule_plan";
		activity.loadSchedules(true);
	}
}
