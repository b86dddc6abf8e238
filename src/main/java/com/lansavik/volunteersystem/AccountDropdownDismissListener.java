/*
 * When the account dropdown popup closes, resets the login screen's arrow icon to its down image
 * so it matches the closed state.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class AccountDropdownDismissListener implements PopupWindow.OnDismissListener {

	final LoginActivity activity;
	
	AccountDropdownDismissListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	public final void onDismiss() {
		activity.arrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.tb_right_img_down));
	}
}
