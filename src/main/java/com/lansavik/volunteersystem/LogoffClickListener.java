/*
 * Popup menu action that closes the popup and opens CheckListToLogoffActivity with the current
 * checkType as an extra. It then finishes this activity, so the new screen replaces it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LogoffClickListener implements OnClickListener {
	LogoffClickListener(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.popupWindow.dismiss();
		activity.startActivity((new Intent(this.activity.getBaseContext(),
				CheckListToLogoffActivity.class)).putExtra("FUCKYOU",
				activity.checkType));
		activity.finish();
	}

	final CheckListDefinitiveActivity activity;
}
