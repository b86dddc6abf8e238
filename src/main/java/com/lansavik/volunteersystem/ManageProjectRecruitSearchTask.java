/*
 * Runs a volunteer search and hands its outcome to the search dialog. searchType decides which of
 * the first three searchUsers arguments gets the input text: 0 the first, 1 the second, any other
 * value the third, with the rest left empty. The area code is sent when it is non-empty; otherwise
 * the city code is sent.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.ServiceLocator;

import java.util.List;

final class ManageProjectRecruitSearchTask implements Runnable {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitSearchTask(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void run() {
		
		List results;
		// Type 1 is the one the confirm listener limits to numeric input, so the second argument
		// receives digits.
		if (activity.searchType == 0) {
			
			results = ServiceLocator.getInstance().getService().searchUsers(activity.contentInput.getText().toString(), 
					"", "", VolunteerApplication.areaCode.length() == 0 ? VolunteerApplication.cityCode : VolunteerApplication.areaCode, activity.context);
		} else if (activity.searchType == 1) {
			
			results = ServiceLocator.getInstance().getService().searchUsers("", activity.contentInput.getText().toString(), 
					"", VolunteerApplication.areaCode.length() == 0 ? VolunteerApplication.cityCode : VolunteerApplication.areaCode, activity.context);
		} else {
			
			results = ServiceLocator.getInstance().getService().searchUsers("", "", activity.contentInput.getText().toString(), 
					VolunteerApplication.areaCode.length() == 0 ? VolunteerApplication.cityCode : VolunteerApplication.areaCode, activity.context);
		}
		
		// A search that the user cancelled, or that a newer search replaced, reports nothing.
		if (activity.searchTask == this && activity.searchDialog.isShowing()) {
			
			// The results are stored before cancel as well, because the cancel listener reads
			// searchResults when the state is 2.
			activity.searchResults = results;
			if (activity.searchResults == null) {
				
				activity.searchState = 0;
			} else if (activity.searchResults.size() == 0) {
				
				activity.searchState = 1;
			} else {
			
				activity.searchState = 2;
			}
			// cancel() fires the cancel listener, which reads searchState, so the state must be
			// set first.
			activity.searchDialog.cancel();
		}
	}
}
