/*
 * Writes the picked date into the helper's current target view, then closes the date dialog.
 */
package com.lansavik.volunteersystem.ui;

import android.view.View;

final class DateDialogOkListener implements View.OnClickListener {
	
	final DialogHelper dialog;

	DateDialogOkListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// getMonth is zero-based, so 1 is added. Parts are not zero-padded, so month index 2 and
		// day 5 end in "-3-5", which showDateDialog can split back.
		this.dialog.targetView
				.setText(this.dialog.datePicker.getYear()
				+ "-" + (this.dialog.datePicker.getMonth() + 1) + "-"
				+ this.dialog.datePicker.getDayOfMonth());
		this.dialog.dateDialog.dismiss();
	}
}
