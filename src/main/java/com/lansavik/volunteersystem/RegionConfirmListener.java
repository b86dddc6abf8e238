/*
 * Applies the pending region to workUnitView: the button's text and the entry's username as tag.
 * It then marks cityChanged and closes the dialog. With nothing pending it only closes the dialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.LoginInfo;

final class RegionConfirmListener implements View.OnClickListener {

    final MyDataModifyActivity activity;

    RegionConfirmListener(MyDataModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        if (activity.cityRadioButton != null) {
            activity.workUnitView.setText(activity.cityRadioButton.getText().toString());
            // The button id indexes cityList at its current level, which RegionCheckListener keeps
            // aligned with the ids.
            activity.workUnitView.setTag(
                    ((LoginInfo) activity.cityList
                            .get(activity.cityRadioButton.getId())).getUsername());
            activity.cityRadioButton = null;
            activity.cityChanged = true;
        }
        activity.cityDialog.dismiss();
    }
}
