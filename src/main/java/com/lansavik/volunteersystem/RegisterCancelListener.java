package com.lansavik.volunteersystem;

import android.content.DialogInterface;

/**
 * When the registration dialog is cancelled, flags the register task to stop so its result is
 * ignored, and makes the submit button clickable again.
 */
final class RegisterCancelListener implements DialogInterface.OnCancelListener {
	final RegisterActivity activity;

	RegisterCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.registerTask.requestStop();
		activity.submitButton.setClickable(true);
	}
}
