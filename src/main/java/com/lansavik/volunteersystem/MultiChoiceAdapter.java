/*
 * Builds the rows of the multi-choice dialog. Each row's label comes from
 * activity.multiChoiceItems and its checked state from activity.multiChoiceSelected.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

final class MultiChoiceAdapter extends ArrayAdapter<String> {
	final PMSchedulePublishActivity activity;
	MultiChoiceAdapter(PMSchedulePublishActivity activity, Context context,
			String[] categories) {
		super(context, android.R.layout.simple_list_item_multiple_choice, categories);
		this.activity = activity;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MultiChoiceViewHolder holder = null;
		// A row is inflated only when none is recycled. Its CheckedTextView is kept in a
		// MultiChoiceViewHolder set as the row's tag.
		if (convertView == null) {
			holder = new MultiChoiceViewHolder(this);
			convertView = LayoutInflater.from(activity.getBaseContext()).
					inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
			holder.checkBox = (CheckedTextView) convertView.findViewById(android.R.id.text1);
			holder.checkBox.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		} else {
			holder = (MultiChoiceViewHolder) convertView.getTag();
		}
		
		holder.checkBox.setText(activity.multiChoiceItems[position]);
		// A fresh listener on every bind keeps the clicked position right when a row is reused for
		// another item.
		holder.checkBox.setOnClickListener(new MultiChoiceItemClickListener(this,position));
		
		// The checked state is set on every bind because a recycled row still carries the state of
		// its previous item.
		if (activity.multiChoiceSelected.contains(position))
			holder.checkBox.setChecked(true);
		else
			holder.checkBox.setChecked(false);
		return convertView;
	}
}
