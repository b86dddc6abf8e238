/*
 * Closes the popup and opens CNCheckActivity, passing the current check type under the same extra
 * key the other list-switch listeners use. Unlike them, it leaves this activity open underneath.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class ToCNCheckClickListener implements View.OnClickListener
{
	final CheckListToLogoffActivity activity;
	
	ToCNCheckClickListener(CheckListToLogoffActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.activity.popupWindow.dismiss();
		
		Intent intent = new Intent(this.activity.getBaseContext(), CNCheckActivity.class);
		intent.putExtra("FUCKYOU", this.activity.checkType);
		this.activity.startActivity(intent);
	}
}
