/*
 * When the filter popup closes, this resets the title-bar arrow image to its downward form.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ServiceRecordActivity activity;

	PopupDismissListener(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
	}
}
