/*
 * Feeds the activity's items list, read as VolunteerProfile rows, into a list view with one row
 * layout per entry. Rows are recycled: a new row gets a ViewHolder stored as its tag, so reusing
 * the row skips the findViewById lookups. Count and items are read straight from the activity's
 * list, which must therefore be non-null whenever the adapter is queried.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.VolunteerProfile;

final class CheckListAdapter extends BaseAdapter
{
	final CheckListToLogoffActivity activity;
	
	CheckListAdapter(CheckListToLogoffActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final int getCount()
	{
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The row position doubles as its id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		VolunteerProfile userInfo = (VolunteerProfile) this.activity.items.get(position);
		ViewHolder viewHolder;
		
		View rowView = convertView;//缓存用 
		if (rowView == null)
		{
			rowView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mpccltlo_list, 
					parent, false);
			
			viewHolder = new ViewHolder(this);//每一个单元分配一个解读者
			
			viewHolder.nameView = (TextView) rowView.findViewById(R.id.mpccltloi_tv_name);
			
			viewHolder.titleView = (TextView) rowView.findViewById(R.id.mpccltloi_tv_title);
			
			viewHolder.dateView = (TextView) rowView.findViewById(R.id.mpccltloi_tv_date);
			
			viewHolder.loginView = (TextView) rowView.findViewById(R.id.mpccloi_tv_login);
			
			rowView.setTag(viewHolder);//将解读者交给缓存 
		}
		else
		{
			viewHolder = (ViewHolder) rowView.getTag();//取用缓存 
		}
		
		// Fields go to views by the getters as written: phone into the name view, address into the
		// date view and email into the title view.
		viewHolder.nameView.setText(userInfo.getPhone());
		
		String idCard = userInfo.getIdCard();
		viewHolder.dateView.setText(userInfo.getAddress());
		
		viewHolder.titleView.setText(userInfo.getEmail());
		
		// Shows the id card text before its last ':' after the label. A value without ':' makes
		// substring throw.
		viewHolder.loginView.setText("签到:" + idCard.substring(0, idCard.lastIndexOf(":")));
		
		return rowView;
	}
}
