/*
 * Closes the popup and starts CheckListIndefinitiveActivity, carrying the current check type in
 * the shared extra key. It then finishes this list, so only one list screen stays open.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class ToIndefinitiveClickListener implements View.OnClickListener
{
	final CheckListToLogoffActivity activity;
	
	ToIndefinitiveClickListener(CheckListToLogoffActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.activity.popupWindow.dismiss();
		
		Intent intent = new Intent(this.activity.getBaseContext(), CheckListIndefinitiveActivity.class);
		intent.putExtra("FUCKYOU", this.activity.checkType);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
