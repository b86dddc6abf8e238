/*
 * Reads the schedule id that ViewScheduleAdapter placed in the button's tag and passes it, with
 * the activity, to ViewScheduleActivity.selectSchedule.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ScheduleSelectListener implements View.OnClickListener {
    final ViewScheduleAdapter adapter;
    
    ScheduleSelectListener(final ViewScheduleAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final String id = (String)view.getTag();
        ViewScheduleActivity.selectSchedule(this.adapter.activity, id);
    }
}
