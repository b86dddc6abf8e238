/*
 * Closes the multi-choice dialog, leaves the text unchanged and tags pendingTextView with the
 * activity's current selection collection.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class MultiChoiceCancelListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	MultiChoiceCancelListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingTextView.setTag(activity.multiChoiceSelected);
		activity.multiChoiceDialog.dismiss();
	}
}
