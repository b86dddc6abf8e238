/*
 * Closes the password dialog and clears its input; the target view's text and tag are left as they
 * were.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class PasswordDialogCancelListener implements
		View.OnClickListener {
	
	final DialogHelper dialog;
	
	PasswordDialogCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.passwordDialog.dismiss();
		this.dialog.passwordInput.setText("");
	}
}
