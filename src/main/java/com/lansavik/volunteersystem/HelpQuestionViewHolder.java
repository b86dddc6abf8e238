/*
 * Holds a back reference to its activity and ten TextView and LinearLayout pairs; only the
 * constructor is code, so every view field stays null until code outside this class assigns it.
 */
package com.lansavik.volunteersystem;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps the help screen's section headers and the layouts their answers go into.
 */
final class HelpQuestionViewHolder {

	final HelpAndQuestionActivity activity;
	TextView personSpaceView;
	LinearLayout personSpaceLayout;
	TextView personInfoView;
	LinearLayout personInfoLayout;
	TextView accessCheckingView;
	LinearLayout accessCheckingLayout;
	TextView otherView;
	LinearLayout otherLayout;
	TextView passwordView;
	LinearLayout passwordLayout;
	TextView projectCheckingView;
	LinearLayout projectCheckingLayout;
	TextView projectClassifyView;
	LinearLayout projectClassifyLayout;
	TextView projectSearchView;
	LinearLayout projectSearchLayout;
	TextView projectSingView;
	LinearLayout projectSingLayout;
	TextView recruitmentView;
	LinearLayout recruitmentLayout;

	/**
	 * Only the activity reference is set here; the view fields are package-private and filled
	 * later by other classes in this package.
	 */
	HelpQuestionViewHolder(HelpAndQuestionActivity activity) {
		this.activity = activity;
	}
}
