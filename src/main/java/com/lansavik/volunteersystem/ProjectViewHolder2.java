package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches a project row's views so recycled rows skip findViewById.
 */
final class ProjectViewHolder2 {
	 final ProjectListAdapter adapter;
	ProjectViewHolder2(ProjectListAdapter A){adapter=A;}
   TextView nameView;
   TextView timeView;
   TextView stateView;
   Button attendanceButton;
}
