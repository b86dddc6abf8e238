/*
 * Loads the team tree for the check screen and is skipped once teamItem is set. It fetches the
 * root team for VolunteerApplication.missionId. The root goes into teamNameMap, keyed by its
 * getUpdatedAt text and mapping to its getCreatedAt value, and becomes the only "first_layer"
 * entry in teamChildrenMap. Its child teams then go to loadTeamTree.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.ServiceRecord;

import java.util.HashMap;
import java.util.List;

final class ManageProjectCheckLoadTask implements Runnable {

	final ManageProjectCheckActivity activity;

	ManageProjectCheckLoadTask(ManageProjectCheckActivity act) {

		activity = act;
	}

	@Override
	public final void run() {

		if (activity.teamItem == null) {
			activity.teamItem = activity.dataManager.getTeamRoot(VolunteerApplication.missionId, activity.context);

			if (activity.teamItem != null) {
				activity.teamNameMap = new HashMap<String, String>();
				activity.teamNameMap.put(activity.teamItem.getUpdatedAt(), activity.teamItem.getCreatedAt());
				activity.teamChildrenMap = new HashMap<String, String[]>();
				activity.teamChildrenMap.put("first_layer", new String[] {activity.teamItem.getUpdatedAt()});
				List<ServiceRecord> teamData = activity.dataManager.getCheckTeams(activity.teamItem.getCreatedAt());

				// With no child teams, only the root layer exists.
				if (teamData != null && teamData.size() != 0) {

					activity.loadTeamTree(activity.teamItem, teamData);
				}
			}
		}
	}
}
