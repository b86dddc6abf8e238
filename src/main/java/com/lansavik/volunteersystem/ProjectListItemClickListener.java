/*
 * Handles a tap on a project row, reading the item from activity.items by position. With no
 * action, the screen acts as a picker and returns the chosen project to its caller. With an
 * action, it opens MyProjectDetailsActivity for that project.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectListItemClickListener implements AdapterView.OnItemClickListener {
	final MyProjectListActivity activity;
	ProjectListItemClickListener(MyProjectListActivity activity){this.activity = activity;}
     public final void onItemClick(AdapterView parent, View view, int position, long id) {
  	    // Picker mode: the content and picOriginal extras that started this activity go back
  	    // unchanged alongside the project's fields, then the activity closes.
  	    if (activity.action == null){
			ServiceActivity mission = (ServiceActivity) activity.items.get(position);
			Bundle b = new Bundle();
			b.putString("mission_id", mission.getServiceName());
			b.putString("subject", mission.getDeadline());
			b.putString("longitude", mission.getLocation());
			b.putString("latitude", mission.getStatus());
			b.putString("content", activity.getIntent().getStringExtra("content"));
	        b.putString("picOriginal", activity.getIntent().getStringExtra("picOriginal"));
			activity.setResult(Activity.RESULT_OK,new Intent().putExtras(b));
			activity.finish();
		}else{
			ServiceActivity mission = (ServiceActivity) activity.items.get(position);
			// Request code 2 is used for the done and doing lists, where joining is off; any other
			// action switches to code 1, allows joining and also sends the row position.
			int data = 2;
			Intent intent = new Intent(activity.getBaseContext(), MyProjectDetailsActivity.class);
			intent.putExtra("mission_id", mission.getServiceName());
			intent.putExtra("state", mission.getOrganization());
			intent.putExtra("subject", mission.getDeadline());
			intent.putExtra("startDate", mission.getStartTime());
			intent.putExtra("endDate", mission.getEndTime());
			if (activity.action.equals(activity.getString(R.string.project_done_title)) || activity.action.equals(activity.getString(R.string.project_doing_title))){
				intent.putExtra("isAllowJoin", false);
			}else{
				data = 1;
				intent.putExtra("isAllowJoin", true);
				intent.putExtra("position", position);
			}
			intent.setAction(activity.action);
			activity.startActivityForResult(intent, data);
		}
    }
}
