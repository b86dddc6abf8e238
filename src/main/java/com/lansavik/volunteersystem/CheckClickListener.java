/*
 * Popup menu action that closes the popup and then opens CNCheckActivity. Unlike the actions that
 * switch list screens, it does not finish the current activity.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CheckClickListener implements OnClickListener {
	CheckClickListener(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.popupWindow.dismiss();
		activity.startActivity(new Intent(this.activity.getBaseContext(),
				CNCheckActivity.class));
	}

	final CheckListDefinitiveActivity activity;
}
