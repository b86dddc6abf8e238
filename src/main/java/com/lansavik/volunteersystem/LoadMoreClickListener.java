/*
 * Footer click handler that advances the activity's page by one and calls loadData to fetch that
 * next page.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener
{
	final ProjectListRefreshListener parent;
	
	LoadMoreClickListener(ProjectListRefreshListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		this.parent.activity.page += 1;
		this.parent.activity.loadData();
	}
}
