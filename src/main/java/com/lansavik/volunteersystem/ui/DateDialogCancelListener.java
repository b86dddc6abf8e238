/*
 * Closes the helper's date dialog and leaves the target view's text unchanged.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class DateDialogCancelListener implements
View.OnClickListener {

	final DialogHelper dialog;

	DateDialogCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dateDialog.dismiss();
	}
}
