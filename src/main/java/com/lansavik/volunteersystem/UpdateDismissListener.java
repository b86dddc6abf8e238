/*
 * Closes the update dialog without opening the offered update.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class UpdateDismissListener implements View.OnClickListener {

	final MainTabsActivity activity;
	
	UpdateDismissListener(MainTabsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.updateDialog.dismiss();
	}
}
