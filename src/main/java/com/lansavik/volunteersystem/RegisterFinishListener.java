/*
 * Click handler that finishes the registration activity and closes the screen.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RegisterFinishListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterFinishListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
