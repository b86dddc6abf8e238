/*
 * Fills the login form from a tapped dropdown row. The name comes from the row text, while the
 * password, area and area id come from the adapter entry at the position tagged on the row. It
 * then closes the popup and resets the arrow icon.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

final class AccountItemClickListener implements View.OnClickListener {

	final AccountDropdownAdapter adapter;
	
	AccountItemClickListener(AccountDropdownAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		TextView textView = (TextView) v;
		adapter.activity.accountInput.setText(textView.getText());
		int position = (Integer) v.getTag();
		Map account = adapter.getAccount(position);
		adapter.activity.passwordInput.setText((CharSequence) account.get("pwd"));
		adapter.activity.area = (String) account.get("area");
		adapter.activity.areaId = (String) account.get("areaId");
		adapter.activity.accountPopup.dismiss();
		adapter.activity.arrowImage.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.tb_right_img_down));
	}
}
