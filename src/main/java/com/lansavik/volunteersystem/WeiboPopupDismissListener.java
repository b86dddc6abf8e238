/*
 * When the popup closes, sets arrowImage back to the down-arrow drawable.
 */
package com.lansavik.volunteersystem;

import android.widget.PopupWindow;

final class WeiboPopupDismissListener implements PopupWindow.OnDismissListener {

	final MyWeiboActivity activity;
	WeiboPopupDismissListener(MyWeiboActivity Activity) { activity = Activity; }

	@Override
	public final void onDismiss() {
		
		activity.arrowImage.setImageResource(R.drawable.tb_middle_arrow_down);

	}

}
