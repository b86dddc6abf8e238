/*
 * Opens MyProjectAttendance for the project whose row button was clicked, reading the
 * ServiceActivity that ProjectListAdapter stored as the button's tag.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectAttendanceClickListener implements View.OnClickListener{
	final ProjectListAdapter adapter;
	ProjectAttendanceClickListener(ProjectListAdapter A){adapter=A;}
	public final void onClick(View v){
		ServiceActivity mission = (ServiceActivity) v.getTag();
	    Intent intent = new Intent(adapter.activity,MyProjectAttendance.class);
   	    Bundle b = new Bundle();
   	    b.putString("mission_id", mission.getServiceName());
   	    b.putString("latitude", mission.getStatus());
   	    b.putString("longitude", mission.getLocation());
   	    
   	    // isRunning is true only when the list shows the project_doing_title action; a null action
   	    // gives false without calling equals.
   	    b.putBoolean("isRunning", (adapter.activity.action!=null && adapter.activity.action.equals(adapter.activity.getString(R.string.project_doing_title))));
   	    intent.putExtras(b);
	    adapter.activity.startActivity(intent);
	}
}
