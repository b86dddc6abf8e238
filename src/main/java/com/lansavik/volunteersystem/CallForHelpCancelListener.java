/*
 * Click handler that closes the activity's edit dialog and clears its input field, so the dialog
 * reopens with empty text.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CallForHelpCancelListener implements View.OnClickListener {
	final CallForHelpActivity activity;

	CallForHelpCancelListener(CallForHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.editDialog.dismiss();
		activity.editInput.setText("");
	}
}
