/*
 * Logs out by starting LoginActivity with its explicit action string. It then clears the data
 * service's current user and finishes the tab screen.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {

	final MainTabsActivity activity;
	
	LogoutClickListener(MainTabsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.setAction("com.lansavik.volunteersystem.LoginActivity");
		activity.startActivity(intent);
		activity.dataService.setCurrentUser(null);
		activity.finish();
	}
}
