/*
 * Opens the stored download URL with an ACTION_VIEW intent under request code 16, then closes the
 * update dialog.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateConfirmListener implements View.OnClickListener {

	final MainTabsActivity activity;
	
	UpdateConfirmListener(MainTabsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.downloadUrl)), 16);
		activity.updateDialog.dismiss();
	}
}
