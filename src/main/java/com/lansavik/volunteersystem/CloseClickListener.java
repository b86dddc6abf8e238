/*
 * Closes the flight manager screen by finishing its activity when the bound view is clicked.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	final FlightManagerActivity activity;
	
	CloseClickListener(FlightManagerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.finish();
	}
}
