/*
 * Confirms the multi-choice dialog by appending the checked labels to pendingTextView and tagging
 * it with their indexes.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

final class MultiChoiceConfirmListener implements View.OnClickListener {
	final PMSchedulePublishActivity activity;
	MultiChoiceConfirmListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		List<Integer> result = new ArrayList<Integer>();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < activity.multiChoiceItems.length; i++) {
			// Each row is built fresh through the adapter, so its checked state reflects
			// multiChoiceSelected.
			CheckedTextView checkedItem = (CheckedTextView) activity.multiChoiceAdapter.getView(i, null, null);
			if (checkedItem.isChecked()) {
				result.add(i);
				sb.append(checkedItem.getText() + ",");
			}
		}
		// E.g. items 0 and 2 labelled A and C give "A,C,", so ":A,C" is appended and the tag is
		// [0, 2]. With nothing checked, only an empty list is tagged.
		if (sb.toString().endsWith(",")) {
			activity.pendingTextView.append(":" + sb.substring(0, sb.length() - 1));
			
		}
		
		activity.pendingTextView.setTag(result);
		activity.multiChoiceDialog.dismiss();
	
	}
}
