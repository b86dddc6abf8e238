package com.lansavik.volunteersystem;

import android.widget.TextView;

/**
 * Holds the six text views of one recruit row.
 */
final class RecruitItemHolder {
	final UnconfirmedAdapter adapter;

	TextView titleView;
	TextView timeView;
	TextView dateView;
	TextView countView;
	TextView styleView;
	TextView limitView;

	RecruitItemHolder(UnconfirmedAdapter adapter) {
		this.adapter = adapter;
	}
}
