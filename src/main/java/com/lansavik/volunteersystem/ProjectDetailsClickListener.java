/*
 * Opens MyProjectDetailsActivity for a row's project. The project's values go under the keys
 * mission_id, state, subject, startDate and endDate, with isAllowJoin set to false and the action
 * set to the project_done_title string. It starts for a result with request code 1, so the outcome
 * returns to the list activity.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectDetailsClickListener implements View.OnClickListener {

	final ManageProjectAdapter adapter;
	private final ServiceActivity project;
	
	ProjectDetailsClickListener(ManageProjectAdapter act, ServiceActivity pro) {
		
		adapter = act;
		project = pro;
	}
	
	@Override
	public final void onClick(View view) {
		
		Intent details = new Intent(adapter.activity.getBaseContext(), MyProjectDetailsActivity.class);
		details.putExtra("mission_id", project.getServiceName());
		details.putExtra("state", project.getOrganization());
		details.putExtra("subject", project.getDeadline());
		details.putExtra("startDate", project.getStartTime());
		details.putExtra("endDate", project.getEndTime());
		details.putExtra("isAllowJoin", false);
		details.setAction(adapter.activity.getString(R.string.project_done_title));
		adapter.activity.startActivityForResult(details, 1);
	}
}
