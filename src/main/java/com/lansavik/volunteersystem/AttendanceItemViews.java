/*
 * Caches the views of one inflated attendance row so AttendanceListAdapter.getView looks them up
 * once and then reuses them through the row's tag. It holds the header, current and past layouts,
 * plus the sign-in and sign-out buttons and placeholders.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AttendanceItemViews {
    AttendanceItemViews(final AttendanceListAdapter attendancelistadapter) {
        super();
        adapter = attendancelistadapter;
    }

    TextView agoIn;
    LinearLayout agoLayout;
    TextView agoOut;
    TextView agoState;
    LinearLayout groupLayout;
    TextView groupTitle;
    TextView nowIn;
    LinearLayout nowLayout;
    TextView nowOut;
    TextView nowRunning;
    TextView nowState;
    Button noLogInButton;
    TextView noLogInText;
    Button noLogOutButton;
    TextView noLogOutText;
    final AttendanceListAdapter adapter;
}
