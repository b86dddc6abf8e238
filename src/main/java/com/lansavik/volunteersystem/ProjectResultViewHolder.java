/*
 * Holds the three text views of one search-result row, so ProjectResultAdapter can refill a
 * recycled row without looking them up again.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class ProjectResultViewHolder
{
	public TextView contentView;
	public TextView nameView;
	public TextView timeView;
	final CommonProjectActivity activity;

	ProjectResultViewHolder(CommonProjectActivity activity) 
	{
		this.activity = activity;
	}
}
