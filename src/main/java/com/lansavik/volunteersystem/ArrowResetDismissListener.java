/*
 * Whenever the popup window is dismissed, resets the activity's arrow view to the
 * downward-pointing arrow image.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow.OnDismissListener;

final class ArrowResetDismissListener implements OnDismissListener {
	ArrowResetDismissListener(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.arrowView.setImageResource(R.drawable.tb_middle_arrow_down);
	}

	final CheckListDefinitiveActivity activity;
}
