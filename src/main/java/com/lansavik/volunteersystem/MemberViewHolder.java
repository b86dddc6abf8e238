/*
 * Caches the buttons and text views of one inflated group member row; it is kept as the row's tag
 * so recycled rows skip findViewById.
 */
package com.lansavik.volunteersystem;

import android.widget.Button;
import android.widget.TextView;

final class MemberViewHolder {

	final GroupMemberAdapter adapter;
	Button recruitButton;
	Button deleteButton;
	TextView nameView;
	TextView phoneView;
	TextView stateView;
	TextView joinTimeView;
	TextView genderView;
	
	MemberViewHolder(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}
}
