package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Click handler for one unconfirmed recruit row. It passes mode 1, the member's name and the
 * member itself to handleVolunteerOperation.
 */
final class UnconfirmedDeleteClickListener implements View.OnClickListener {
	final UnconfirmedAdapter adapter;

	private final MemberProfile member;

	UnconfirmedDeleteClickListener(UnconfirmedAdapter adapter, MemberProfile member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public final void onClick(View v) {
		RecruitListUnconfirmedActivity.handleVolunteerOperation(adapter.activity, 1, member.getName(), member);
	}
}
