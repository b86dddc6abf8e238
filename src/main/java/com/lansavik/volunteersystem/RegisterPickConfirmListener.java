/*
 * Confirm handler for the city picker: it copies the picked button's text into the city field and
 * stores the matching entry's username as the field's tag.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.LoginInfo;

final class RegisterPickConfirmListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterPickConfirmListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With no pick, the field is left unchanged and the dialog still closes.
		if (activity.selectedButton != null) {
			activity.cityValue.setText(activity.selectedButton.getText()
					.toString());
			// The button id is used as the index into activity.cities.
			activity.cityValue.setTag(((LoginInfo) activity.cities.get(activity.selectedButton.getId())).getUsername());
			activity.selectedButton = null;
		}
		activity.cityDialog.dismiss();

		RegisterActivity.resetCityDialog(activity);
	}
}
