/*
 * Records the newly checked radio button as the helper's pending choice, which
 * SingleChoiceOkListener later writes to the target view.
 */
package com.lansavik.volunteersystem.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class SingleChoiceCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final DialogHelper dialog;
	
	SingleChoiceCheckListener(DialogHelper dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
			// checkedId is used as a child index, which works only because each button's id equals
			// its position in the group.
			dialog.selectedButton = (RadioButton) group.getChildAt(checkedId);
			dialog.selectedButton.setChecked(true);
	}
}
