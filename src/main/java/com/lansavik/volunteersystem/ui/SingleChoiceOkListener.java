/*
 * Writes the pending choice's text into the target view and its index into the tag, so the next
 * showSingleChoiceDialog pre-checks it, then closes the dialog.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class SingleChoiceOkListener implements View.OnClickListener {
	
	final DialogHelper dialog;
	
	SingleChoiceOkListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// With nothing selected, OK only closes the dialog.
		if(dialog.selectedButton != null) {
			dialog.targetView.setText(dialog.selectedButton.getText());
			dialog.targetView.setTag(dialog.selectedButton.getId());
			dialog.selectedButton = null;
		}
		dialog.choiceDialog.dismiss();
	}
}
