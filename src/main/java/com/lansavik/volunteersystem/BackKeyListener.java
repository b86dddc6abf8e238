package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final CommonProjectActivity activity;
	
	BackKeyListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// 4 is KEYCODE_BACK. Returning true consumes it; other keys pass through to the dialog.
		boolean flag = keyCode == 4;
		if (flag)
		{
			this.activity.choiceDialog.dismiss();
			CommonProjectActivity.onRegionDialogClosed(this.activity);
		}
		return flag;
	}
}
