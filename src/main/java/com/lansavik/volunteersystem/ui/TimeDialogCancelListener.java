/*
 * Closes the helper's time dialog and leaves the target view's text unchanged.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class TimeDialogCancelListener implements View.OnClickListener {
	
	final DialogHelper dialog;

	TimeDialogCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.timeDialog.dismiss();
	}
   	
}
