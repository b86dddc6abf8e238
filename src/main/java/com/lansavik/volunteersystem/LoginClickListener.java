/*
 * Opens LoginActivity with its own action string set on the intent. It then finishes the current
 * project screen, so pressing back does not return to it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class LoginClickListener implements View.OnClickListener
{
	final CommonProjectActivity activity;
	
	LoginClickListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View paramView)
	{
		Intent intent = new Intent(this.activity, LoginActivity.class);
		intent.setAction( "com.lansavik.volunteersystem.LoginActivity");
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
