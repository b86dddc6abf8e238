/*
 * Ends the project screen by finishing its activity when the bound view is clicked.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class FinishClickListener implements View.OnClickListener 
{
	final CommonProjectActivity activity;
	
	FinishClickListener(CommonProjectActivity activity) 
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View paramView) 
	{
		this.activity.finish();
	}
}
