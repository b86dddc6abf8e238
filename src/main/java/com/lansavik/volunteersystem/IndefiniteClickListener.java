/*
 * Popup menu action that closes the popup and opens CheckListIndefinitiveActivity, carrying the
 * current checkType as an intent extra. It then finishes this activity, so the new screen replaces
 * it instead of stacking on it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class IndefiniteClickListener implements OnClickListener {
	IndefiniteClickListener(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.popupWindow.dismiss();
		activity.startActivity((new Intent(this.activity.getBaseContext(),
				CheckListIndefinitiveActivity.class)).putExtra("FUCKYOU",
				activity.checkType));
		activity.finish();
	}

	final CheckListDefinitiveActivity activity;
}
