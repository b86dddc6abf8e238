/*
 * Closes the activity's popup window when the bound view is clicked; closing it also fires any
 * dismiss listener set on the popup.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class LogoffDismissClickListener implements View.OnClickListener
{
	final CheckListToLogoffActivity activity;
	
	LogoffDismissClickListener(CheckListToLogoffActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.activity.popupWindow.dismiss();
	}
}
