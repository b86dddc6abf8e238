/*
 * Handles a pick in the city choice group and drills one level down when the picked entry has
 * children. Entries are LoginInfo objects in activity.cities, and checkedId serves as both the
 * list index and the child index in the group. An entry whose password is its display text and key
 * cannot always be expanded; in that case its button becomes activity.selectedButton for the
 * confirm handler. Otherwise the group is rebuilt from the child list, and each new button gets
 * its index as its id.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

final class RegisterCategoryListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterCategoryListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// A token equal to "3" skips the lookup and selects the entry at once.
		if (((LoginInfo) activity.cities.get(checkedId)).getToken().equals("3")) {
			activity.selectedButton = (RadioButton) group.getChildAt(checkedId);
			activity.selectedButton.setChecked(true);

		} else {
			Map map = activity.dataSource.getDistricts(((LoginInfo) activity.cities.get(checkedId)).getPassword(), ((LoginInfo) activity.cities.get(checkedId)).getUsername(), 200, activity.context);
			// An empty or missing lookup result means the entry has no children, so it is selected
			// as a leaf.
			if ((map == null) || (map.size() == 0)) {
				activity.selectedButton = (RadioButton) group.getChildAt(checkedId);
				activity.selectedButton.setChecked(true);

			} else {
				// The returned map is keyed by the picked entry's password, and the list under
				// that key replaces the current cities.
				final List newCities = (List) map.get(((LoginInfo) activity.cities.get(checkedId)).getPassword());
				if ((newCities == null) || (newCities.size() == 0)) {
					activity.selectedButton = (RadioButton) group.getChildAt(checkedId);
					activity.selectedButton.setChecked(true);
				} else {
					activity.cityMap = map;
					activity.cities = newCities;

					activity.cityChoiceGroup.removeAllViews();

					final RadioButton[] buttons = new RadioButton[activity.cities.size()];
					for (int i = 0; i < buttons.length; ++i) {
						buttons[i] = new RadioButton(activity.context);
						// Setting the id to the list index keeps later checkedId values pointing
						// into the new cities list.
						buttons[i].setId(i);
						buttons[i].setButtonDrawable(android.R.color.transparent);
						buttons[i].setText(((LoginInfo) activity.cities.get(i)).getPassword());
						buttons[i].setTextColor(android.graphics.Color.BLACK);
						buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
						buttons[i].setPadding(20, 15, 20, 15);

						activity.cityChoiceGroup.addView(buttons[i], activity.listParams);

						// Up to five entries use listParams, and more switch to scrollParams. For
						// example, six children give the scroll view scrollParams.
						if (activity.cities.size() <= 5) {
							activity.choiceScroll.setLayoutParams(activity.listParams);
						} else {
							activity.choiceScroll.setLayoutParams(activity.scrollParams);
						}
					}
				}
			}
		}
	}
}
