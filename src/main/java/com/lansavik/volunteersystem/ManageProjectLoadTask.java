package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.List;

final class ManageProjectLoadTask implements Runnable {

	final ManageProjectActivity activity;
	
	ManageProjectLoadTask(ManageProjectActivity ctx) {
		
		activity = ctx;
	}
	
	@Override
	public final void run() {
		
		List<ServiceActivity> projects = activity.dataService.listManagedProjects("35,50,100", activity.pageIndex, 2, activity);
		
		// Results are applied only while the dialog still shows, so an already cancelled load
		// leaves items untouched.
		if (activity.progressDialog.isShowing()) {
			if (projects != null) {
				// The first page replaces the list; later pages are appended on the main thread, where
				// the list reads them.
				if (activity.adapter == null) {
					activity.items = projects;
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (ServiceActivity item : projects) {
								activity.items.add(item);
							}
							activity.adapter.notifyDataSetChanged();
						}
					});
				}
				
				// 1: nothing loaded, 2: last page, 3: more pages may follow
				if (projects.size() == 0) {
					activity.loadState = 1;
				}
				else if (projects.size() < 10) {
					activity.loadState = 2;
				}
				else {
					activity.loadState = 3;
				}
			}
			
			activity.progressDialog.cancel();	
		}	
	}
}
