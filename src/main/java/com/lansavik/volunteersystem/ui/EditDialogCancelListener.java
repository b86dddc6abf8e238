/*
 * Closes the edit dialog and clears its input, so the target keeps its text; the next
 * showEditDialog refills the input from the target.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class EditDialogCancelListener implements View.OnClickListener {
	
	final DialogHelper dialog;
	
	EditDialogCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.editDialog.dismiss();
		dialog.editInput.setText("");
	}
	
}
