/*
 * Runs on the UI thread: it closes the progress dialog and, on success, shows a toast naming
 * sign-in for type 0 or sign-out otherwise, then finishes the activity. On failure the screen
 * stays open and no message is shown.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class SignResultRunnable implements Runnable
{
	final SignRunnable parent;
	private final boolean success;
	private final int signType;
	
	SignResultRunnable(SignRunnable signRunnable, boolean success, int signType)
	{
		this.parent = signRunnable;
		this.success = success;
		this.signType = signType;
	}
	
	@Override
	public final void run()
	{
		if (this.parent.activity.progressDialog.isShowing())
		{
			this.parent.activity.progressDialog.dismiss();
		}
		if (this.success)
		{
			Toast.makeText(this.parent.activity.getBaseContext(), (this.signType == 0 ? "签到" : "签出") + "完成", Toast.LENGTH_SHORT).show();
			this.parent.activity.finish();
		}
	}
}
