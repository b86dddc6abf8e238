/*
 * Deletes the saved account whose name is tagged on the tapped delete icon. It then reloads the
 * stored accounts into the login screen and hands the fresh list to the dropdown adapter.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class AccountDeleteClickListener implements View.OnClickListener {

	final AccountDropdownAdapter adapter;
	
	AccountDeleteClickListener(AccountDropdownAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String accountName = (String) v.getTag();
		adapter.activity.accountStore.deleteAccount(accountName);
		final LoginActivity activity = adapter.activity;
		activity.accounts = activity.accountStore.listAccounts();
		adapter.setAccounts(adapter.activity.accounts);
	}
}
