/*
 * Starts recruiting one result row's volunteer when its recruit view is tapped. It passes the
 * field before the first colon as the id, plus the full row string.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RecruitFindResultRecruitListener implements View.OnClickListener {

	final RecruitFindResultAdapter adapter;

	private final String[] items;
	private final String volunteer;

	RecruitFindResultRecruitListener(RecruitFindResultAdapter adapter, String[] items, String volunteer) {
		this.adapter = adapter;
		this.items = items;
		this.volunteer = volunteer;
	}

	@Override
	public final void onClick(View v) {
		RecruitFindResultActivity.startRecruit(adapter.activity, items[0], volunteer);
	}

}
