package com.lansavik.volunteersystem;

import android.view.View;

final class RecruitClickListener implements View.OnClickListener {

	final GroupMemberAdapter adapter;
	
	RecruitClickListener(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String volunteerId = (String) v.getTag();
		GroupManagerActivity groupManagerActivity = adapter.activity;
		GroupManagerActivity.employVolunteer(adapter.activity, groupManagerActivity.getIntent().getStringExtra("flightId"), volunteerId);
	}
}
