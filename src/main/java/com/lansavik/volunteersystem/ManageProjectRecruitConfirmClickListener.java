/*
 * Applies the search type picked in the type dialog. The checked radio's id becomes searchType and
 * is kept as typeValueView's tag beside the radio text. Type 1 limits the input to numbers, and
 * any other type allows plain text.
 */
package com.lansavik.volunteersystem;

import android.text.InputType;
import android.view.View;

final class ManageProjectRecruitConfirmClickListener implements View.OnClickListener {

	final ManageProjectRecruitActivity activity;
	
	ManageProjectRecruitConfirmClickListener(ManageProjectRecruitActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		if (activity.selectedRadio != null) {
			
			activity.typeValueView.setText(activity.selectedRadio.getText());
			activity.typeValueView.setTag(activity.searchType = activity.selectedRadio.getId());
			if (activity.searchType == 1) {
				
				activity.contentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			} else {
			
				activity.contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
			}
		}
		// The content input is cleared on every confirm, whether a type was picked or not.
		activity.contentInput.setText("");
		activity.typeDialog.dismiss();
	}
}
