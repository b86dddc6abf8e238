/*
 * Holds the views of one schedule row, so ViewScheduleAdapter looks them up once at inflation and
 * reuses them through the row's tag.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

final class ScheduleViewHolder {
    final ViewScheduleAdapter adapter;
    TextView stateView;
    TextView  dateView;
    TextView  limitView;
    TextView  monitorView;
    TextView  timeView;
    TextView  titleView;
    Button selectButton;
    
    ScheduleViewHolder(final ViewScheduleAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
