/*
 * Click handler that finishes the scan check activity, closing the screen.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ScanFinishListener implements View.OnClickListener {
	final ScanCheckActivity activity;

	ScanFinishListener(ScanCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
