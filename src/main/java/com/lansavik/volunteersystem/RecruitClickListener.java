/*
 * Employs the member whose id is tagged on the tapped recruit button into the flight given by the
 * screen's "flightId" intent extra.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RecruitClickListener implements View.OnClickListener {

	final GroupMemberAdapter adapter;
	
	RecruitClickListener(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String volunteerId = (String) v.getTag();
		GroupManagerActivity.employVolunteer(adapter.activity, adapter.activity.getIntent().getStringExtra("flightId"), volunteerId);
	}
}
