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
		// Returning true consumes the back key; other keys pass through to the dialog.
		boolean isBack = keyCode == KeyEvent.KEYCODE_BACK;
		if (isBack)
		{
			this.activity.choiceDialog.dismiss();
			CommonProjectActivity.onRegionDialogClosed(this.activity);
		}
		return isBack;
	}
}
