package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.ArrayList;
import java.util.List;

final class VolunteerListLoadTask extends StoppableThread {

	final GroupManagerActivity activity;
	private final String flightId;
	private final String groupId;
	private final String keyword;
	
	VolunteerListLoadTask(GroupManagerActivity activity, String flightId, String groupId, String keyword) {
		this.activity = activity;
		this.flightId = flightId;
		this.groupId = groupId;
		this.keyword = keyword;
	}
	
	public final void run() {
		List<ManagerInfo> members = activity.dataRepository.getSubFieldsByParentIdList(flightId, groupId, keyword, activity);
		List volunteers = members == null ? null : new ArrayList();
		for (ManagerInfo info : members == null ? new ArrayList<ManagerInfo>() : members) {
			// state 1001 marks a deleted member
			if (info.getPageIndex() != 1001) {
				volunteers.add(info);
			}
		}
		activity.runOnUiThread(new VolunteerListUpdater(this, volunteers));
	}
}
