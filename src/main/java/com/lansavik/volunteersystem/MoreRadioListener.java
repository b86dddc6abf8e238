/*
 * Drills down through a list of cities shown as radios. A city whose getToken is "3" is selected
 * directly. Otherwise getDistricts is called with the city's getPassword and getUsername values,
 * and the returned map is looked up by that getPassword value. An empty result selects the city in
 * cityRadio. A non-empty child list replaces cities and rebuilds the radio group with one radio
 * per child, each id set to its index, which getChildAt(checkedId) relies on.
 */
package com.lansavik.volunteersystem;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

final class MoreRadioListener implements RadioGroup.OnCheckedChangeListener {

	final MoreActivity activity;
	
	MoreRadioListener(MoreActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		if (!activity.cities.get(checkedId).getToken().equals("3")) {

			Map<String, List<LoginInfo>> cityMap = activity.dataStore.getDistricts(activity.cities.get(checkedId).getPassword(), activity.cities.get(checkedId).getUsername(), 100, activity.context);

			if (cityMap == null || cityMap.size() == 0) {

				activity.cityRadio = (RadioButton)group.getChildAt(checkedId);
				activity.cityRadio.setChecked(true);
			} else {

				List<LoginInfo> children = cityMap.get(activity.cities.get(checkedId).getPassword());
				if (children == null || children.size() == 0) {

					activity.cityRadio = (RadioButton)group.getChildAt(checkedId);
					activity.cityRadio.setChecked(true);
				} else {

					activity.cityMap = cityMap;
					activity.cities = children;
					activity.cityChoicesGroup.removeAllViews();
					RadioButton[] cityRadios = new RadioButton[activity.cities.size()];
					for (int index = 0; index < cityRadios.length; index++) {

						cityRadios[index] = new RadioButton(activity.context);
						cityRadios[index].setId(index);
						cityRadios[index].setButtonDrawable(android.R.color.transparent);
						cityRadios[index].setText(activity.cities.get(index).getPassword());
						cityRadios[index].setTextColor(Color.BLACK);
						cityRadios[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
						cityRadios[index].setPadding(20, 15, 20, 15);
						activity.cityChoicesGroup.addView(cityRadios[index], activity.choiceParams);
						// Five or fewer entries give the scroll area choiceParams, and six or more
						// give scrollParams; the size is fixed during the loop, so every pass sets
						// the same params.
						if (activity.cities.size() <= 5) {

							activity.cityScrollView.setLayoutParams(activity.choiceParams);
						} else {

							activity.cityScrollView.setLayoutParams(activity.scrollParams);
						}	
					}
				}
			}
		} else {
			
			activity.cityRadio = (RadioButton)group.getChildAt(checkedId);
			activity.cityRadio.setChecked(true);
		}
	}
}
