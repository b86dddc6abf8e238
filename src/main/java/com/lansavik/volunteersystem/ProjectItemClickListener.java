package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectItemClickListener implements AdapterView.OnItemClickListener
{
	final CommonProjectActivity activity;
	
	ProjectItemClickListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> av, View arg1, int pos, long arg3)
	{
		// position 0 is the list header
		if(pos == 0) return;
		// Shift by one because the header takes list position 0, so item n sits at position n+1.
		ServiceActivity service = (ServiceActivity) this.activity.items.get(pos-1);
		Intent i = new Intent(this.activity.context, MyProjectDetailsActivity.class);
		i.putExtra("mission_id", service.getServiceName());
		// The extra is added only when the user is logged in; otherwise it is absent.
		if(VolunteerApplication.loggedIn)
		{
			i.putExtra("isAllowJoin", true);
		}
		this.activity.startActivity(i);
	}
}
