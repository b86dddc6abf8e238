/*
 * Drives the region picker on the data-modify screen one level at a time. A checked entry is final
 * when its token is "3" or when getDistricts yields no sub-list for its name. A final entry
 * becomes the pending cityRadioButton that RegionConfirmListener applies. Otherwise regionMap and
 * cityList are replaced by the next level and the radio group is rebuilt from it. Button ids
 * always equal list positions, which is what lets checkedId index both cityList and the group's
 * children.
 */
package com.lansavik.volunteersystem;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

final class RegionCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MyDataModifyActivity activity;

    RegionCheckListener(MyDataModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId works as an index because each button was given its list position as id.
        if (((LoginInfo) activity.cityList.get(checkedId)).getToken().equals("3")) {
            activity.cityRadioButton = (RadioButton) group.getChildAt(checkedId);
            activity.cityRadioButton.setChecked(true);
        } else {
            // Looks up by the entry's password as name and username as code; the map's list under
            // that name supplies the next level.
            Map regions = activity.dataService.getDistricts(
                    ((LoginInfo) activity.cityList.get(checkedId)).getPassword(),
                    ((LoginInfo) activity.cityList.get(checkedId)).getUsername(),
                    200, activity.context);
            // Empty results, or no list under this name, make the entry final just as the token
            // case does.
            if (regions == null || regions.size() == 0) {
                activity.cityRadioButton = (RadioButton) group.getChildAt(checkedId);
                activity.cityRadioButton.setChecked(true);
            } else {
                List subList = (List) regions.get(
                        ((LoginInfo) activity.cityList.get(checkedId)).getPassword());
                if (subList == null || subList.size() == 0) {
                    activity.cityRadioButton = (RadioButton) group.getChildAt(checkedId);
                    activity.cityRadioButton.setChecked(true);
                } else {
                    // From here the old buttons and their ids no longer apply;
                    // RegionConfirmListener reads the new cityList by button id.
                    activity.regionMap = regions;
                    activity.cityList = subList;
                    activity.cityGroup.removeAllViews();
                    // Three sub-entries give buttons with ids 0, 1 and 2, each labelled with its
                    // entry's password.
                    RadioButton buttons[] = new RadioButton[activity.cityList.size()];
                    for (int i = 0; i < buttons.length; i++) {
                        buttons[i] = new RadioButton(activity.context);
                        buttons[i].setId(i);
                        buttons[i].setButtonDrawable(android.R.color.transparent);
                        buttons[i].setText(
                                ((LoginInfo) activity.cityList.get(i)).getPassword());
                        buttons[i].setTextColor(Color.BLACK);
                        buttons[i].setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.drawable.customized_radio_button, 0);
                        buttons[i].setPadding(20, 15, 20, 15);
                        activity.cityGroup.addView(buttons[i], activity.wrapParams);
                        // Five or fewer entries use wrapParams and more use scrollParams; the test
                        // runs per button with the same result each time.
                        if (activity.cityList.size() <= 5) {
                            activity.cityScrollView.setLayoutParams(activity.wrapParams);
                        } else {
                            activity.cityScrollView.setLayoutParams(activity.scrollParams);
                        }
                    }
                }
            }
        }
    }
}
