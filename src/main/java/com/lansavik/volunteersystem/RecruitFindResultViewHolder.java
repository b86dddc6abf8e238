/*
 * Holds one volunteer result row's views, kept in the row's tag so recycled rows reuse them
 * without new lookups.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class RecruitFindResultViewHolder {

	final RecruitFindResultAdapter adapter;
	
	TextView nameView;
	TextView genderView;
	TextView phoneView;
	TextView recruitView;

	RecruitFindResultViewHolder(RecruitFindResultAdapter adapter) {
		this.adapter = adapter;
	}

}
