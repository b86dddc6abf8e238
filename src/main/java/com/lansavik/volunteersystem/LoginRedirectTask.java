/*
 * Opens LoginActivity from the start screen, finishes the start screen and applies the zoom-in and
 * zoom-out animations.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;

/**
 * 登录转向任务，用于跳转至登录界面
 */
final class LoginRedirectTask implements Runnable {
	final StartScreenActivity activity;
	
	/**
	 * 构造器
	 * 
	 * @param activity
	 *            所属活动
	 */
	LoginRedirectTask(final StartScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final Intent intent = new Intent(activity.getBaseContext(),
				LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// This is called after startActivity and finish so the zoom animations replace the default
		// transition.
		activity.overridePendingTransition(R.anim.zoomin,
				R.anim.zoomout);
	}
}
