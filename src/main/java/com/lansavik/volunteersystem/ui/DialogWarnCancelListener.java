/*
 * Closes the helper's warning dialog when clicked.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class DialogWarnCancelListener implements View.OnClickListener {
	
	final DialogHelper dialog;

	DialogWarnCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.warnDialog.dismiss();
	}
}
