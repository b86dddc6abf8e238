/*
 * Moves the region dialog one level down per pick. When the picked choice's token is not "3", its
 * sub-regions are fetched, and if any exist they replace the dialog's radio buttons. Otherwise the
 * picked button is recorded in sampleButton for ConfirmClickListener to apply. Button ids equal
 * their index in choices, which is how the checked id maps back to a LoginInfo.
 */
package com.lansavik.volunteersystem;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

final class RegionCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final CommonProjectActivity activity;
	
	RegionCheckedChangeListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		// A token of "3" skips the lookup and records the pick at once.
		if (!((LoginInfo) this.activity.choices.get(checkedId)).getToken().equals("3"))
		{
			// The fetch runs on the calling thread, which for a checked-change callback is the UI
			// thread.
			Map<String, List<LoginInfo>> result = this.activity.dataRepository.getDistricts(((LoginInfo) this.activity.choices.get(checkedId)).getPassword(), ((LoginInfo) this.activity.choices.get(checkedId)).getUsername(), 100, this.activity.context);
			if ((result == null) || (result.size() == 0))
			{
				this.activity.sampleButton = ((RadioButton) radioGroup.getChildAt(checkedId));
				this.activity.sampleButton.setChecked(true);
				return;
			}
			// The result map is keyed by the parent's name, so the sub-list is read under the
			// picked choice's password field.
			List<LoginInfo> infos = result.get(((LoginInfo) this.activity.choices.get(checkedId)).getPassword());
			if ((infos == null) || (infos.size() == 0))
			{
				this.activity.sampleButton = ((RadioButton) radioGroup.getChildAt(checkedId));
				this.activity.sampleButton.setChecked(true);
				return;
			}
			// choices is replaced before the buttons are rebuilt, so the new ids 0 to n-1 index
			// the new list.
			this.activity.cityMapB = result;
			this.activity.choices = infos;
			this.activity.choiceGroup.removeAllViews();
			RadioButton[] arrayOfRadioButton = new RadioButton[this.activity.choices.size()];
			for (int i = 0; i < arrayOfRadioButton.length; i++)
			{
				arrayOfRadioButton[i] = new RadioButton(this.activity.context);
				arrayOfRadioButton[i].setId(i);
				arrayOfRadioButton[i].setButtonDrawable(android.R.color.transparent);
				arrayOfRadioButton[i].setText(((LoginInfo) this.activity.choices.get(i)).getPassword());
				arrayOfRadioButton[i].setTextColor(Color.BLACK);
				arrayOfRadioButton[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
				arrayOfRadioButton[i].setPadding(20, 15, 20, 15);
				this.activity.choiceGroup.addView(arrayOfRadioButton[i], this.activity.itemParams);
			}
			// Up to five buttons use the item sizing; six or more switch the scroll view to
			// scrollParams.
			if (this.activity.choices.size() <= 5)
			{
				this.activity.choiceScrollView.setLayoutParams(this.activity.itemParams);
				return;
			}
			this.activity.choiceScrollView.setLayoutParams(this.activity.scrollParams);
			return;
		}
		this.activity.sampleButton = ((RadioButton) radioGroup.getChildAt(checkedId));
		this.activity.sampleButton.setChecked(true);
	}
}
