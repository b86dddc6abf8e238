/*
 * Feeds the manage-project list from the activity's items list, which it reads by position on
 * every call, so changes to items show after notifyDataSetChanged. Each row is inflated once and
 * reused through a ProjectItemViewHolder kept as the view tag. Binding fills the title, the status
 * text and colour, and a date range, and shows recruit and check links for some statuses; each
 * clickable part gets a new listener bound to that row's ServiceActivity.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ServiceActivity;

final class ManageProjectAdapter extends BaseAdapter {

	final ManageProjectActivity activity;
	
	ManageProjectAdapter(ManageProjectActivity context) {
		
		activity = context;
	}
	
	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ProjectItemViewHolder holder;
		ServiceActivity project = activity.items.get(position);
		
		// A null convertView means there is no recycled row, so one is inflated and its five
		// TextViews are cached in a holder tag; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.item_manage_project, parent, false);
			holder = new ProjectItemViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(R.id.mpi_tv_projectName);
			holder.stateView = (TextView)convertView.findViewById(R.id.mpi_tv_state);
			holder.timeView = (TextView)convertView.findViewById(R.id.mpi_tv_time);
			holder.recruitView = (TextView)convertView.findViewById(R.id.mpi_tv_recruit);
			holder.checkView = (TextView)convertView.findViewById(R.id.mpi_tv_check);
			convertView.setTag(holder);
		} else {
			
			holder = (ProjectItemViewHolder)convertView.getTag();
		}
		
		convertView.setOnClickListener(new ProjectDetailsClickListener(this, project));		
		
		holder.nameView.setText(project.getDeadline());
		// getPersonCount serves as the status code here and picks both the status text and the
		// colour; for example, 25 and 35 share the pass colour, and unknown codes fall back to
		// green.
		int statusCode = project.getPersonCount();
		holder.stateView.setText(DateUtils.statusText(statusCode));
		
		switch(statusCode) {
			
		case 20:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_approval));
			break;
			
		case 25:
		case 35:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_pass));
			break;
				
		case 50:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_run));
			break;
			
		case 100:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_done));
			break;
			
		case 1000:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_end));
			break;
			
		default:
			holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.green));
			break;
		}
		
		// Keeps the text before the first space of the start and end times and joins them with
		// "~"; a time with no space is shown whole.
		holder.timeView.setText(project.getStartTime().split(" ")[0] + "~" + project.getEndTime().split(" ")[0]);
		
		int status = project.getPersonCount();
		// Codes 30 to 100 inclusive (for example 35, 50 and 100) show the recruit link with a
		// listener; codes such as 20 or 1000 hide it, and the check link below follows the same
		// range.
		if (status >= 30 && status <= 100) {
			
			holder.recruitView.setVisibility(View.VISIBLE);
			holder.recruitView.setOnClickListener(new RecruitEnterClickListener(this, project));
		} else {
			
			holder.recruitView.setVisibility(View.GONE);
		}
		
		if (status >= 30 && status <= 100) {
			
			holder.checkView.setVisibility(View.VISIBLE);
			holder.checkView.setOnClickListener(new ProjectCheckClickListener(this, project));
		} else {
			
			holder.checkView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
