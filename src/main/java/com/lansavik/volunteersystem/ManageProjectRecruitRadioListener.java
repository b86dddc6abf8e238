/*
 * Stores the checked radio as selectedRadio for the confirm listener, finding it with checkedId as
 * a child index, so radio ids must match their positions.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ManageProjectRecruitRadioListener implements RadioGroup.OnCheckedChangeListener {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitRadioListener(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		
		activity.selectedRadio = (RadioButton)group.getChildAt(checkedId);
		activity.selectedRadio.setChecked(true);
	}
}
