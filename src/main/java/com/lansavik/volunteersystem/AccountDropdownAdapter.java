/*
 * Feeds the login dropdown from a list of saved accounts, each a Map read by the keys "acc",
 * "pwd", "area" and "areaId". getView inflates a row once and attaches its item and delete
 * listeners at that point. On every bind it retags the row views with the current position and
 * name, so a recycled row acts on the entry it now shows. setAccounts swaps the list and triggers
 * a redraw.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class AccountDropdownAdapter extends BaseAdapter {

	final LoginActivity activity;
	/**
	 * Must be non-null, since getCount calls size on it directly.
	 */
	List accounts;
	
	public AccountDropdownAdapter(LoginActivity activity, List accounts) {
		this.activity = activity;
		this.accounts = accounts;
	}
	
	public final Map getAccount(int position) {
		return (Map) accounts.get(position);
	}
	
	protected final void setAccounts(List accounts) {
		this.accounts = accounts;
		notifyDataSetChanged();
	}
	
	public final int getCount() {
		return this.accounts.size();
	}

	public final Object getItem(int position) {
		return this.getAccount(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;
		if (convertView == null) {
			holder = new AccountViewHolder(this);
			convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_drop_list, null);
			holder.recordView = (TextView) convertView.findViewById(R.id.dl_tv_record);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.dl_iv_delete);
			holder.recordView.setOnClickListener(new AccountItemClickListener(this));
			holder.deleteView.setOnClickListener(new AccountDeleteClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		Map account = getAccount(position);
		holder.recordView.setText((CharSequence) account.get("acc"));
		// The position tag lets the item listener look up this entry's password and area when the
		// name is tapped.
		holder.recordView.setTag(position);
		holder.deleteView.setTag(account.get("acc"));
		return convertView;
	}
}
