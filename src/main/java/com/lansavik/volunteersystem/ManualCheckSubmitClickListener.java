/*
 * Calls ManualCheckActivity.submitAttendance only when both the hour and minute fields hold text;
 * otherwise it just asks for the time in a toast. Any non-empty text, including spaces, passes
 * this check.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

final class ManualCheckSubmitClickListener implements View.OnClickListener {

	final ManualCheckActivity activity;

	ManualCheckSubmitClickListener(ManualCheckActivity act) {

		activity = act;
	}

	@Override
	public final void onClick(View view) {

		if (activity.hourView.getText().toString().length() == 0 ||
				activity.minuteView.getText().toString().length() == 0) {

			Toast.makeText(activity.getBaseContext(), "请填写时间", 
 			       Toast.LENGTH_SHORT).show();
		} else {

			ManualCheckActivity.submitAttendance(activity);
		}
	}
}
