/*
 * Switches the screen to the current month's templates: it marks the clicked title, sets the
 * general empty hint and reloads with true. ScheduleLoadTask maps this mode to
 * generateCurrentMonth when refreshing.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.TextView;

final class ScheduleMonthFilterListener implements View.OnClickListener {
	final ScheduleArrangementActivity activity;

	ScheduleMonthFilterListener(ScheduleArrangementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScheduleArrangementActivity.selectTitle(activity, ((TextView) v).getText().toString());
		activity.emptyHintView.setText(activity.getString(R.string.schedule_none));
		activity.scheduleMode = "viewCurrentMonthTemp";
		activity.loadSchedules(true);
	}
}
