/*
 * Sends a sign request for the user id in the activity extras and the current mission on a worker
 * thread. It then passes the boolean result and the sign type to SignResultRunnable on the UI
 * thread.
 */
package com.lansavik.volunteersystem;

final class SignRunnable implements Runnable
{
	final ConditionResultActivity activity;
	private final int signType;
	
	SignRunnable(ConditionResultActivity activity, int signType)
	{
		this.activity = activity;
		this.signType = signType;
	}
	
	@Override
	public final void run()
	{
		boolean checkCode = this.activity.dataRepository.sign(this.activity.extras.getString("userId"), VolunteerApplication.missionId,this.signType, this.activity);
		this.activity.runOnUiThread(new SignResultRunnable(this, checkCode, this.signType));
	}
}
