/*
 * Writes the picked time into the helper's current target view as hour:minute, then closes the
 * time dialog.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class TimeDialogOkListener implements View.OnClickListener {

	final DialogHelper dialog;

	TimeDialogOkListener(DialogHelper dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Minutes are padded to two digits but hours are not: 9 and 5 give "9:05", which
		// showTimeDialog splits back into 9 and 5.
		int minute = this.dialog.timePicker.getCurrentMinute();
		this.dialog.targetView
				.setText(this.dialog.timePicker.getCurrentHour()
				+ ":" + (minute < 10 ? "0" + minute
						: String.valueOf(minute)));
		this.dialog.timeDialog.dismiss();
	}
	
}
