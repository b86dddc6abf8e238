/*
 * Feeds MyProjectListActivity's ServiceActivity items into item_my_project_doing rows. Each row is
 * inflated once and then recycled, with a ProjectListViewHolder kept as the view tag. Each bind
 * writes the item's text, colours the state by its person count and tags the attendance button
 * with the item so ProjectAttendanceClickListener can read it. The button depends on
 * activity.action: a null action hides it, the previous-term title hides it, and any other action
 * shows it.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.ArrayList;
import java.util.List;

final class ProjectListAdapter extends BaseAdapter{
	final MyProjectListActivity activity;
	public ProjectListAdapter(MyProjectListActivity A , List list){
		activity = A;
		this.items = list;
	}
	   /**
	    * Raw list of ServiceActivity; setItems replaces it and redraws the list.
	    */
	   private List items;
	   /**
	    * Casts without a bounds check, so position must be below getCount().
	    */
	   private ServiceActivity getMission(int position) {
	       return (ServiceActivity) items.get(position);
	   }
	   public final void setItems(List items) {
	       this.items = items;
	       notifyDataSetChanged();
	   }
	   public final int getCount() {
	       // A null list is replaced by an empty one here, so the adapter reports zero rows and
	       // later calls see a list rather than null.
	       if (items == null) {
	           items = new ArrayList();
	       }
	       return items.size();
	   }
	   public final Object getItem(int position) {
	       return getMission(position);
	   }
	   public final long getItemId(int position) {
	       return position;
	   }
	   public final View getView(int position, View convertView, ViewGroup parent) {
		   ProjectListViewHolder holder;
	       if (convertView == null)
	       {
	           holder = new ProjectListViewHolder(this);
	           convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.item_my_project_doing, null);
	           holder.nameView = (TextView)convertView.findViewById(R.id.mpii_tv_name);
	           holder.timeView = (TextView)convertView.findViewById(R.id.mpii_tv_time);
	           holder.stateView = (TextView)convertView.findViewById(R.id.mpii_tv_state);
	           holder.attendanceButton = (Button)convertView.findViewById(R.id.mpii_bt_attendance);
	           // The listener is attached only when the row is first inflated, and recycled rows
	           // keep it; the tag set on each bind tells it which item was clicked.
	           if (activity.action==null){
	        	   holder.attendanceButton.setVisibility(View.GONE);
	           }else{
	        	   if (!activity.action.equals(activity.getString(R.string.project_preo_title)))//不是往届的，才有项目签到功能
	        		   holder.attendanceButton.setOnClickListener(new ProjectAttendanceClickListener(this));
	           }
	           convertView.setTag(holder);
	       } else {
	           holder = (ProjectListViewHolder)convertView.getTag();
	       }
	       ServiceActivity mission = getMission(position);
	       holder.nameView.setText(mission.getDeadline());
	       holder.timeView.setText(mission.formatDateRange("~"));
	       holder.stateView.setText(mission.getOrganization());
	       // Maps the person count to a colour. For example, 35 and 25 both give state_pass, and
	       // an unlisted value such as 30 falls through to green.
	       switch (mission.getPersonCount()){
	       case 100 :holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_done));
	                 break;
	       case 35 :
	       case 25 :holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_pass));
	  	        	break;
	       case 20 :holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_approval));
	  	        	break;
	       case 1000 :holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_end));
	  	        	break;
	       case 50 :holder.stateView.setTextColor(activity.context.getResources().getColor(R.color.state_run));
                    break;
	       default : holder.stateView.setTextColor(this.activity.context.getResources().getColor(R.color.green));
	       	        break;
	       }
           // Runs on every bind, including recycled rows, so the button's tag always points at the
           // item now shown in the row.
           if (activity.action!=null){
        	   if (activity.action.equals(activity.getString(R.string.project_preo_title))){//往届，没有签到（签入、签出）功能
        		   holder.attendanceButton.setVisibility(View.GONE);
        	   }else{
        		   holder.attendanceButton.setVisibility(View.VISIBLE);
         	       holder.attendanceButton.setTag(mission);
        	   }
        		   
           }
	       return convertView;
	   }
}
