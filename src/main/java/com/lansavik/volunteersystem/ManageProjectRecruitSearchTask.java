package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.api.ServiceLocator;

final class ManageProjectRecruitSearchTask implements Runnable {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitSearchTask(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void run() {
		
		// The input fills the first, second or third filter for searchType 0, 1 or anything else.
		// The other two stay empty.
		if (activity.searchType == 0) {
			
			activity.searchResults = ServiceLocator.getInstance().getService().listEntries(activity.contentInput.getText().toString(), 
					"", "", VolunteerApplication.u.length() == 0 ? VolunteerApplication.s : VolunteerApplication.u, activity.context);
		} else if (activity.searchType == 1) {
			
			activity.searchResults = ServiceLocator.getInstance().getService().listEntries("", activity.contentInput.getText().toString(), 
					"", VolunteerApplication.u.length() == 0 ? VolunteerApplication.s : VolunteerApplication.u, activity.context);
		} else {
			
			activity.searchResults = ServiceLocator.getInstance().getService().listEntries("", "", activity.contentInput.getText().toString(), 
					VolunteerApplication.u.length() == 0 ? VolunteerApplication.s : VolunteerApplication.u, activity.context);
		}
		
		// If the dialog is already gone, the results are kept but no outcome is reported.
		if (activity.searchDialog.isShowing()) {
			
			if (activity.searchResults == null) {
				
				activity.pendingCount = 0;
			} else if (activity.searchResults.size() == 0) {
				
				activity.pendingCount = 1;
			} else {
			
				activity.pendingCount = 2;
			}
			// cancel() fires the cancel listener, which reads pendingCount, so the count must be
			// set first.
			activity.searchDialog.cancel();
		}
	}
}
