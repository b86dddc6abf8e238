/*
 * Asks for the next page when the list footer is tapped by advancing pageIndex and restarting the
 * search; a failed load makes the cancel listener step it back.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ProjectSearchingResultLoadMoreListener implements View.OnClickListener {

	final ProjectSearchingResultCancelListener owner;

	ProjectSearchingResultLoadMoreListener(ProjectSearchingResultCancelListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.pageIndex++;
		owner.activity.startSearch();
	}

}
