/*
 * Fetches one page of results for the six stored search conditions and the current pageIndex. Only
 * while the progress dialog still shows does it store the page and a loadState, then cancel the
 * dialog so the cancel listener can lay out the list. A null result leaves loadState unchanged.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.List;

final class ProjectSearchingResultLoadTask implements Runnable {

	final ProjectSearchingResultActivity activity;

	ProjectSearchingResultLoadTask(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final List<ServiceActivity> results = activity.dataService.searchProjects(
				activity.searchConditions[0],
				activity.searchConditions[1],
				activity.searchConditions[2],
				activity.searchConditions[3],
				activity.searchConditions[4],
				activity.searchConditions[5],
				activity.pageIndex, activity.context);

		// If the dialog was already dismissed, the fetched page is dropped and the dialog is not
		// cancelled again.
		if (activity.searchProgress.isShowing()) {
			if (results != null) {
				// Without an adapter this is the first page and replaces the list. Later pages are
				// appended on the main thread, where the list reads them.
				if (activity.projectAdapter == null) {
					activity.projects = results;
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (ServiceActivity result : results) {
								activity.projects.add(result);
							}
							activity.projectAdapter.notifyDataSetChanged();
						}
					});
				}
				/*1：无结果，2：已全部加载，3：可能还有更多*/
				if (results.size() == 0) {
					activity.loadState = 1;
				} else if (results.size() < 20) {
					activity.loadState = 2;
				} else {
					activity.loadState = 3;
				}
			}
			activity.searchProgress.cancel();
		}
	}

}
