/*
 * Stores the checked radio as the pending schedule type for RadioConfirmListener.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PMSchedulePublishActivity activity;

	RadioCheckListener(PMSchedulePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is used as a child index, so ids must equal the radios' positions in the
		// group.
		activity.scheduleRadio = (RadioButton) group.getChildAt(checkedId);
		activity.scheduleRadio.setChecked(true);
	}
}
