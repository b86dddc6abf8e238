/*
 * Records the checked team. checkedId is treated as a child index, so each radio's id must equal
 * its position in the group. The radio's text becomes selectedValue and is looked up in
 * teamChildrenMap.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ManageProjectCheckRadioListener implements RadioGroup.OnCheckedChangeListener {

	final ManageProjectCheckActivity activity;
	
	ManageProjectCheckRadioListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		
		activity.checkedRadio = (RadioButton)group.getChildAt(checkedId);
		activity.checkedRadio.setChecked(true);
		activity.selectedValue = activity.checkedRadio.getText().toString();
		activity.teamNames = activity.teamChildrenMap.get(activity.selectedValue);
		// A team with no entry in teamChildrenMap has no child list, so enterButton is hidden for
		// it.
		if (activity.teamNames == null) {
			
			activity.enterButton.setVisibility(View.GONE);
		} else {
		
			activity.enterButton.setVisibility(View.VISIBLE);
		}
	}
}
