/*
 * Advances the activity's pageIndex by one, then calls loadProjects; if that load fails,
 * ManageProjectLoadCancelListener steps pageIndex back.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LoadMoreFooterClickListener implements View.OnClickListener {

	final ManageProjectLoadCancelListener loadListener;
	
	LoadMoreFooterClickListener(ManageProjectLoadCancelListener load) {
		
		loadListener = load;
	}
	@Override
	public final void onClick(View view) {
		
		++loadListener.activity.pageIndex;
		loadListener.activity.loadProjects();
	}
}
