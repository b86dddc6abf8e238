/*
 * Turns the activity's items, which are ServiceActivity entries, into search-result rows, and
 * treats a null list as empty. Each new row gets a ProjectResultViewHolder stored as its tag, and
 * recycled rows reuse it. The state and enroll views in the layout are hidden, so a row shows only
 * its name, time range and content text.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectResultAdapter extends BaseAdapter
{
    final CommonProjectActivity activity;
	
	ProjectResultAdapter(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final int getCount()
	{
		return this.activity.items == null ? 0 : this.activity.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.activity.items == null ? null : this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		LinearLayout linearLayout;
		ProjectResultViewHolder viewHolder = null;
		if (view == null)
		{
			viewHolder = new ProjectResultViewHolder(this.activity);
			
			linearLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.item_project_searching_resluts, null);
			viewHolder.nameView = ((TextView) linearLayout.findViewById(R.id.psri_tv_name));
			viewHolder.timeView = ((TextView) linearLayout.findViewById(R.id.psri_tv_time));
			// The hidden views are set once at inflation; recycled rows stay hidden because
			// nothing here shows them again.
			linearLayout.findViewById(R.id.psri_tv_state).setVisibility(View.GONE);
			
			viewHolder.contentView = ((TextView) linearLayout.findViewById(R.id.psri_tv_content));
			linearLayout.findViewById(R.id.psri_btn_enroll).setVisibility(View.GONE);
			
			linearLayout.setTag(viewHolder);
		}
		else
		{
			linearLayout = (LinearLayout) view;
			viewHolder = (ProjectResultViewHolder) linearLayout.getTag();
		}
		// This read skips the null check that getCount makes; the list view asks only for
		// positions below getCount, which is 0 when the list is null.
		ServiceActivity service = (ServiceActivity) this.activity.items.get(position);
		// Values follow the getters as written: deadline into the name view and requirements into
		// the content view.
		viewHolder.nameView.setText(service.getDeadline());
		// Both times are parsed with the "yyyy-MM-dd kk:mm:ss" pattern and shown date-only as
		// "yyyy/MM/dd", joined by a tilde into one range.
		viewHolder.timeView.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy/MM/dd", service.getStartTime()) + "~" + DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy/MM/dd", service.getEndTime()));
		viewHolder.contentView.setText(service.getRequirements());
		return linearLayout;
	}
}
