/*
 * Whenever the popup closes, by any path, this resets the title arrow to the tb_middle_arrow_down
 * image, so the arrow matches the popup state.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class LogoffArrowResetDismissListener implements PopupWindow.OnDismissListener
{
	final CheckListToLogoffActivity activity;
	
	LogoffArrowResetDismissListener(CheckListToLogoffActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() 
	{
		this.activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
	}
}
