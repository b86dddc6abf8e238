package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class RecruitEnterClickListener implements View.OnClickListener {

	final ManageProjectAdapter adapter;
	private final ServiceActivity project;
	
	RecruitEnterClickListener(ManageProjectAdapter context, ServiceActivity pro) {
		
		adapter = context;
		project = pro;
	}
	
	@Override
	public final void onClick(View view) {
		
		// The service name travels through the static VolunteerApplication.missionId, not the intent, so
		// the latest click overwrites it.
		VolunteerApplication.missionId = project.getServiceName();
		adapter.activity.startActivity(new Intent(adapter.activity.getBaseContext(), 
				RecruitListEnteredActivity.class).putExtra("FUCKYOU", project.getPersonCount()));
	}
}
