/*
 * Resets the arrow image to its down-pointing drawable whenever the popup it is attached to
 * closes.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class RecruitListConfirmedPopupDismissListener implements PopupWindow.OnDismissListener {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedPopupDismissListener(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.arrowImage.setImageResource(R.drawable.tb_middle_arrow_down);
	}

}
