/*
 * Copies the edit dialog's text into the current target view, then closes the dialog.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class EditDialogOkListener implements View.OnClickListener {

	final DialogHelper dialog;
	
	EditDialogOkListener(DialogHelper dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.targetView.setText(dialog.editInput.getText());
		dialog.editDialog.dismiss();
	}

}
