/*
 * Packs the search form into a Bundle and opens ProjectSearchingResultActivity with it.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansavik.volunteersystem.model.NameValue;

final class SearchClickListener implements View.OnClickListener {
	final ProjectSearchingActivity activity;

	SearchClickListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("subject", activity.keywordsInput.getText().toString());
		// The type tag holds an index into projectTypes as text. That entry's key is sent, or an
		// empty string when no tag is set.
		b.putString("missionType", 
				activity.topValueView.getTag()==null?"":
					((NameValue) activity.projectTypes.get(Integer.parseInt(activity.topValueView.getTag().toString()))).getKey());
		
		
		// The chosen area (its id in the tag) when one was chosen; else areaCode, falling back to VolunteerApplication.cityCode when areaCode is empty.
		b.putString("districtName", activity.areaValueView.getTag() != null ? activity.areaValueView.getTag().toString()
				: VolunteerApplication.areaCode.length()==0?VolunteerApplication.cityCode:VolunteerApplication.areaCode);
		// dateValueView must already carry a tag, because toString() is called on it with no null
		// check.
		b.putString("findDate", activity.dateValueView.getTag().toString());
		// Start and end dates are sent as shown, so a range blanked by DateRangeConfirmListener
		// goes out empty.
		b.putString("startDate", activity.startTimeValueView.getText().toString());
		b.putString("endDate", activity.endTimeValueView.getText().toString());
		
		
		activity.startActivity(new Intent(activity.context,
						ProjectSearchingResultActivity.class).putExtras(b));
	}
}
