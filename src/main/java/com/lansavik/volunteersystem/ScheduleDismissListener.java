/*
 * When the popup window closes, switches the title arrow back to its pointing-down image to match
 * the closed state.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class ScheduleDismissListener implements PopupWindow.OnDismissListener {
	final ScheduleArrangementActivity activity;

	ScheduleDismissListener(ScheduleArrangementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
	}
}
