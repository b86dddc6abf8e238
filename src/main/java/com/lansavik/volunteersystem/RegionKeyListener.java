/*
 * On the back key, dismisses the area dialog and calls resetAreaDialogShown, as the cancel and
 * confirm paths also do.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RegionKeyListener implements DialogInterface.OnKeyListener {
	final ProjectSearchingActivity activity;

	RegionKeyListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.areaDialog.dismiss();
			ProjectSearchingActivity.resetAreaDialogShown(activity);
			// Returning true consumes the back key. Other keys return false and go on to the
			// dialog.
			return true;
		}
		return false;
	}
}
