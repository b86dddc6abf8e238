/*
 * OK on the helper's warning dialog only dismisses it, the same as cancel.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class DialogWarnOkListener implements View.OnClickListener {
	
	final DialogHelper dialog;
	
	DialogWarnOkListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.warnDialog.dismiss();
	}

}
