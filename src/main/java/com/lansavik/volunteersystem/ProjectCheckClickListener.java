/*
 * Opens the attendance check screen for one project. It stores the project's start and end dates
 * as year, month, day ints in VolunteerApplication and its service name as missionId. The status
 * code from getPersonCount goes along as an intent extra.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectCheckClickListener implements View.OnClickListener {

	final ManageProjectAdapter adapter;
	private final ServiceActivity project;
	
	ProjectCheckClickListener(ManageProjectAdapter adapter, ServiceActivity project) {
		
		this.adapter = adapter;
		this.project = project;
	}
	
	@Override
	public final void onClick(View view) {
		
		String[] date = new String[2];
		date[0] = project.getStartTime().split(" ")[0];
		date[1] = project.getEndTime().split(" ")[0];
		// Each time must start with a "year-month-day" part before the first space; fewer than
		// three parts throws ArrayIndexOutOfBoundsException, and a non-number part throws
		// NumberFormatException.
		String[] split = date[0].split("-");
		// Months stay 1-based in projectStartDate and projectEndDate. The check screen subtracts 1 where Calendar needs it.
		VolunteerApplication.projectStartDate = new int[] {Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2])};
		split = date[1].split("-");
		VolunteerApplication.projectEndDate = new int[] {Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2])};
		VolunteerApplication.missionId = project.getServiceName();
		adapter.activity.startActivity(new Intent(adapter.activity.getBaseContext(), 
				ManageProjectCheckActivity.class).putExtra("FUCKYOU", project.getPersonCount()));
	}
}
