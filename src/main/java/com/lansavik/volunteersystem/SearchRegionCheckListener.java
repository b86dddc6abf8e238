/*
 * Reacts to a tap in the area dialog. It either selects that area or drills into its districts by
 * rebuilding the radio list. Checked ids serve as indexes into activity.areas and as child
 * positions, and the rebuild keeps this true by giving radio i the id i.
 */
package com.lansavik.volunteersystem;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

final class SearchRegionCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ProjectSearchingActivity activity;
	SearchRegionCheckListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// An area whose token is "3" is selected at once, with no lookup.
		if (!activity.areas.get(checkedId).getToken().equals("3"))
		{
			
			// The district lookup runs inside this callback, using the area's getPassword and
			// getUsername values and 200.
			Map<String, List<LoginInfo>> response =
					activity.dataService.getDistricts(activity.areas.get(checkedId).getPassword(),
									activity.areas.get(checkedId).getUsername(), 200, activity.context);
					// When no districts come back, the tapped area itself is the choice.
					if (response == null || response.size() == 0) {
						activity.areaRadio = (RadioButton) group.getChildAt(checkedId);
						activity.areaRadio.setChecked(true);
					
						
					} else {
						// The map is read under the tapped area's getPassword value. A missing or
						// empty list also selects the tapped area.
						List<LoginInfo> newCoords = response.get(activity.areas.get(checkedId).getPassword());
						if (newCoords == null || newCoords.size() == 0) {
							activity.areaRadio = (RadioButton) group.getChildAt(checkedId);
							activity.areaRadio.setChecked(true);
							return;
						}
	
						// Replaces the list in place. Radio ids 0..n-1 then match indexes into the
						// new areas, which SearchRegionConfirmListener relies on.
						activity.areaMapRef = response;
						activity.areas = newCoords;		
						activity.areaChoices.removeAllViews();
						RadioButton[] areaChoiceRadios = new RadioButton[activity.areas.size()];
						for (int i = 0; i < areaChoiceRadios.length; i++) {
							areaChoiceRadios[i] = new RadioButton(activity.context);
							areaChoiceRadios[i].setId(i);
							areaChoiceRadios[i].setButtonDrawable(android.R.color.transparent);
							areaChoiceRadios[i].setText(activity.areas.get(i).getPassword());
							areaChoiceRadios[i].setTextColor(Color.BLACK);
							areaChoiceRadios[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
							areaChoiceRadios[i].setPadding(20, 15, 20, 15);
							activity.areaChoices.addView(areaChoiceRadios[i], activity.wrapParams);
							
							// This is set on every pass, but only the final size matters: up to 5
							// areas use wrapParams and more use fullWidthParams.
							if (activity.areas.size() <=5)
								activity.areaScroll.setLayoutParams(activity.wrapParams);
							else
								activity.areaScroll.setLayoutParams(activity.fullWidthParams);
						}
					}
		}
				else
		{
					activity.areaRadio = (RadioButton) group.getChildAt(checkedId);
					activity.areaRadio.setChecked(true);
				
					
		}
				
		
		
	}
}
