/*
 * Applies the area chosen in the area dialog, then closes the dialog and calls
 * resetAreaDialogShown whether or not anything was chosen.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.LoginInfo;

final class SearchRegionConfirmListener implements View.OnClickListener {
	final ProjectSearchingActivity activity;

	SearchRegionConfirmListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.areaRadio != null) {
			// The radio id is the index into activity.areas, which matches the rebuilt list in
			// SearchRegionCheckListener.
			LoginInfo area = activity.areas.get(activity.areaRadio.getId());
			// When VolunteerApplication.loggedIn is set, only the view is updated. Otherwise the choice
			// is written to the shared areaCode and areaName fields.
			if (VolunteerApplication.loggedIn) {
				activity.areaValueView.setTag(area.getUsername());
				activity.areaValueView.setText(activity.areaRadio.getText()
						.toString());
			} else {
				// The getUsername value becomes areaCode, which SearchClickListener falls back to
				// when no area tag is set.
				VolunteerApplication.areaCode=area.getUsername();
				VolunteerApplication.areaName=area.getPassword();
				activity.provinceUnaccessView.setText(String.format(
						activity.getString(R.string.srerchProvincePattern), VolunteerApplication.areaName));
			}
			activity.areaRadio = null;
		}
		activity.areaDialog.dismiss();
		ProjectSearchingActivity.resetAreaDialogShown(activity);
	}
}
