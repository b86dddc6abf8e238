/*
 * Closes the WarnDialog's dialog when its cancel button is clicked.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class WarnCancelListener implements View.OnClickListener {
	
	final WarnDialog dialog;

	WarnCancelListener(WarnDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dialog.dismiss();
	}
}
