/*
 * Closes the popup window of CheckListDefinitiveActivity and starts nothing else, serving as the
 * popup's plain dismiss action.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissClickListener implements OnClickListener {
	DismissClickListener(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.popupWindow.dismiss();
	}

	final CheckListDefinitiveActivity activity;
}
