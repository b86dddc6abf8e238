/*
 * Tracks the gender radio choice on the data-modify screen by storing a label in selectedGender
 * and a numeric tag on genderView.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioGroup;

final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyDataModifyActivity activity;

    GenderCheckListener(MyDataModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // rg_dlrg_rb_male maps to tag 1 and rg_dlrg_rb_female to tag 2; any other id leaves
            // both fields as they were.
            case R.id.rg_dlrg_rb_male:
                activity.selectedGender = "\u7537";
                activity.genderView.setTag(1);
                break;

            case R.id.rg_dlrg_rb_female:
                activity.selectedGender = "\u5973";
                activity.genderView.setTag(2);
                break;

            default:
                break;
        }
    }
}
