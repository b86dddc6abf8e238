/*
 * Loads one page of a flight's members off the UI thread and passes the result to
 * VolunteerListUpdater. A null result from the repository stays null, and the updater shows it as
 * the empty view. A non-null list has its 1001 entries removed and may end up empty.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.ArrayList;
import java.util.List;

final class VolunteerListLoadTask extends StoppableThread {

	final GroupManagerActivity activity;
	private final String flightId;
	private final String page;
	private final String pageSize;
	
	VolunteerListLoadTask(GroupManagerActivity activity, String flightId, String page, String pageSize) {
		this.activity = activity;
		this.flightId = flightId;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	public final void run() {
		List<ManagerInfo> members = activity.dataRepository.getFlightMembers(flightId, page, pageSize, activity);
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
