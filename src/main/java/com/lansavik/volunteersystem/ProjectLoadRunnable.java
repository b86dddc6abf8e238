/*
 * Fetches one page of projects for the chosen province on a worker thread and stores them in the
 * activity. It rates the outcome in pageIndex before cancelling the progress dialog. Nothing is
 * stored if the dialog is already gone or the result is null, so a failed request leaves pageIndex
 * at its earlier value.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.List;

final class ProjectLoadRunnable implements Runnable
{
	final CommonProjectActivity activity;
	
	ProjectLoadRunnable(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		List<ServiceActivity> services = this.activity.dataRepository.searchProjects(null, null, null, this.activity.provinceId, null, null, this.activity.page, this.activity.context);
		if (this.activity.progressDialog.isShowing())
		{
			if (services != null)
			{
				if (this.activity.adapter == null || this.activity.items == null)
				{
					// With no adapter or list yet, the result becomes the list itself.
					this.activity.items = services;
				}
				else 
				{
					// The shown list changes on the UI thread, where its adapter reads it.
					this.activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (activity.page == 1)
							{
								activity.items.clear();
							}
							for (ServiceActivity service : services)
							{
								activity.items.add(service);
							}
							activity.adapter.notifyDataSetChanged();
						}
					});
				}
				if (services.size() == 0)
				{
					this.activity.pageIndex = 1;
				}
				else if (services.size() < 20)
				{
					this.activity.pageIndex = 2;
				}
				else
				{
					this.activity.pageIndex = 3;
				}
			}
			this.activity.progressDialog.cancel();
		}
	}
}
