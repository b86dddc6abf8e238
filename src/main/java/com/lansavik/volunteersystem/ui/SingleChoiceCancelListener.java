/*
 * Drops any pending choice and closes the dialog, so the target keeps its text and tag.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class SingleChoiceCancelListener implements View.OnClickListener {
	
	final DialogHelper dialog;
	
	SingleChoiceCancelListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.selectedButton = null;
		dialog.choiceDialog.dismiss();
	}
}
