/*
 * Default OK action for WarnDialog: writes an info log entry tagged with this class's simple name
 * and leaves the dialog open.
 */
package com.lansavik.volunteersystem.ui;

import android.util.Log;
import android.view.View;

final class WarnOkListener implements View.OnClickListener {
	
	final WarnDialog dialog;
	
	WarnOkListener(WarnDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		Log.i(this.getClass().getSimpleName(), "ok onclick");
		
	}
}
