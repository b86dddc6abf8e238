package com.lansavik.volunteersystem;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener
{
	final CheckListToLogoffActivity activity;
	
	DismissClickListener2(CheckListToLogoffActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Only closes the popup; the screen does not change.
	 */
	@Override
	public final void onClick(View paramView)
	{
		this.activity.popupWindow.dismiss();
	}
}
