/*
 * On OK, stores the entered password in the target view's tag, shows a row of bullet characters of
 * the same length as the view's text, then closes the dialog.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class PasswordDialogOkListener implements View.OnClickListener {

	final DialogHelper dialog;
	
	PasswordDialogOkListener(DialogHelper dialogHelper) {
		this.dialog = dialogHelper;
	}

	@Override
	public final void onClick(View v) {
		char[] password = new char[this.dialog.passwordInput.getText().length()];
		// U+25CF is a filled circle; for example, four typed chars show as four circles.
		char repeat = '\u25cf';
		for (int i = 0; i < password.length; i++) {
			password[i] = repeat;
		}
		this.dialog.targetView.setTag(
				this.dialog.passwordInput.getText()
		);
		this.dialog.targetView
				.setText(new String(password));
		this.dialog.passwordDialog.dismiss();
	}
}
