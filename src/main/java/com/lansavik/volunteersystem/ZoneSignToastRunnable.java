/*
 * Warns that signing must happen inside the designated venue, with sign-in or sign-out wording
 * chosen by loginView's selection, then reopens the project list.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class ZoneSignToastRunnable implements Runnable {

	final ZoneSignCallback callback;

	ZoneSignToastRunnable(ZoneSignCallback a) { callback = a; }

	public final void run() {
		Toast.makeText(callback.activity.context, "请在指定的举办地点内"+(callback.activity.loginView.isSelected()?"签到":"签出"), Toast.LENGTH_SHORT).show();
		callback.activity.openProjectList();
	}

}
