/*
 * Records the loop type picked in the dialog as pending state for the confirm listeners to apply.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PMSchedulePublishActivity activity;
	CategoryCheckListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id serves as the child index and as the index into loopTypeNames, so radio
		// ids must match their positions.
		activity.loopChoiceRadio = (RadioButton) group.getChildAt(checkedId);
		activity.loopChoiceRadio.setChecked(true);
		

		// Id 3 is stored as 10; other ids are stored unchanged.
		if (checkedId ==3)
			activity.pendingIndex = 10;
		else
			activity.pendingIndex = checkedId;
		activity.pendingValue = activity.loopTypeNames[checkedId];
		
		
		// A type with a sub-list must go through the enter button, so OK is made unclickable for
		// it.
		if (activity.loopTypeContents.get(activity.pendingValue) != null) {

			activity.loopChoiceEnterButton.setVisibility(View.VISIBLE);
			activity.loopChoiceOkButton.setClickable(false);
		} else {
			activity.loopChoiceEnterButton.setVisibility(View.GONE);
			activity.loopChoiceOkButton.setClickable(true);
		}
	}
}
