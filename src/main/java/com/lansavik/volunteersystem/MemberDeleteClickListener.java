/*
 * Stores the tapped member's id, converted with String.valueOf, as the tag of the dialog title
 * view, then shows the delete dialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class MemberDeleteClickListener implements View.OnClickListener {

	final GroupMemberAdapter adapter;
	
	MemberDeleteClickListener(GroupMemberAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		String memberId = String.valueOf(v.getTag());
		adapter.activity.dialogTitleView.setTag(memberId);
		adapter.activity.deleteDialog.show();
	}
}
