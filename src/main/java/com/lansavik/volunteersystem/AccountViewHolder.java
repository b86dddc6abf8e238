/*
 * Caches the name and delete views of one inflated dropdown row; it is stored as the row's tag for
 * reuse.
 */
package com.lansavik.volunteersystem;

import android.widget.ImageView;
import android.widget.TextView;

final class AccountViewHolder {

	final AccountDropdownAdapter adapter;
	TextView recordView;
	ImageView deleteView;
	
	AccountViewHolder(AccountDropdownAdapter adapter) {
		this.adapter = adapter;
	}
}
