/*
 * Caches the four text views of one check-list row for CheckListAdapter, which stores it as the
 * row's tag.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class ViewHolder
{
	TextView nameView;
	TextView dateView;
	TextView titleView;
	TextView loginView;
	
	final CheckListAdapter adapter;
	
	ViewHolder(CheckListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
