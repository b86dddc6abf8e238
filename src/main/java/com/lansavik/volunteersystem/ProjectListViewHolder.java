/*
 * Holds the views of one project row so ProjectListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

final class ProjectListViewHolder {
	 final ProjectListAdapter adapter;
	ProjectListViewHolder(ProjectListAdapter adapter){this.adapter=adapter;}
   TextView nameView;
   TextView timeView;
   TextView stateView;
   Button attendanceButton;
}
