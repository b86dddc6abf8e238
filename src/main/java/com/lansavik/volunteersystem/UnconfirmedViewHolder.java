/*
 * Holds the six text views of one list row together with the adapter that was passed in at
 * construction.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class UnconfirmedViewHolder {
	final UnconfirmedAdapter adapter;

	TextView nameView;
	TextView phoneView;
	TextView stateView;
	TextView genderView;
	TextView recruitView;
	TextView deleteView;

	UnconfirmedViewHolder(UnconfirmedAdapter adapter) {
		this.adapter = adapter;
	}
}
