package com.lansavik.volunteersystem;

final class SignInThread extends Thread
{
	final AddMenberActivity activity;
	private final String code;
	
	SignInThread(AddMenberActivity activity, String code)
	{
		this.activity = activity;
		this.code = code;
	}
	
	/**
	 * The save call blocks, so it runs off the UI thread and its result is posted back to it.
	 */
	@Override
	public final void run()
	{
		boolean result = this.activity.model.isSaved(this.code, this.activity.getIntent().getStringExtra("flightId"), this.activity);
		this.activity.runOnUiThread(new AddVolunteerResultRunnable(this, result));
	}
}
