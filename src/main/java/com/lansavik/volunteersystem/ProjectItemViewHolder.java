/*
 * Caches a list row's five TextViews so getView finds them only once per inflated row.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class ProjectItemViewHolder {

	TextView nameView, stateView, timeView, recruitView, checkView;
	
	final ManageProjectAdapter adapter;
	
	ProjectItemViewHolder(ManageProjectAdapter adap) {
		
		adapter = adap;
	}
}
