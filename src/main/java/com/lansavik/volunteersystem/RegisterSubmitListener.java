package com.lansavik.volunteersystem;

import android.view.View;

/**
 * Submit button handler; all submission work happens in RegisterActivity.submit.
 */
final class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RegisterActivity.submit(activity);
	}
}
