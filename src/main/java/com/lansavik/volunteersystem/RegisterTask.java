/*
 * Saves the new user through the activity's data source off the UI thread. It then posts the
 * boolean result to the UI thread as a RegisterResultRunnable, which checks the stop flag.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

final class RegisterTask extends StoppableThread {
	final RegisterActivity activity;

	private final ManagerInfo user;

	RegisterTask(RegisterActivity activity, ManagerInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void run() {
		boolean result = activity.dataSource.saveUser(user, activity.context);
		activity.runOnUiThread(new RegisterResultRunnable(this, result));
	}
}
