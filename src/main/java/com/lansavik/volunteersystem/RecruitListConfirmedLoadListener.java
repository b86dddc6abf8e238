/*
 * Turns the loadState left by the confirmed list load task into views when the load dialog is
 * cancelled. State 0 is a failure: on the first load it replaces the list with an error text, and
 * later it only shows a toast. State 1 shows the empty text. State 2 creates the adapter on the
 * first load or refreshes it afterwards. Any other state changes nothing.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

final class RecruitListConfirmedLoadListener implements DialogInterface.OnCancelListener {

	final RecruitListConfirmedActivity activity;

	RecruitListConfirmedLoadListener(RecruitListConfirmedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// The count is appended to the label only on the first load, before any adapter exists.
		if (activity.volunteerAdapter == null) {
			activity.countView.append(VolunteerApplication.volunteerCount + "");
		}

		/*0：获取失败，1：列表为空，2：获取成功*/
		switch (activity.loadState) {
		case 0:
			if (activity.volunteerAdapter == null) {
				activity.noneView.setVisibility(View.VISIBLE);
				activity.noneView.setText("获取已确认志愿者失败");
				activity.volunteerList.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity.getBaseContext(), "获取已确认志愿者失败", Toast.LENGTH_SHORT).show();
			}

			break;
		case 1:
			activity.noneView.setVisibility(View.VISIBLE);
			activity.noneView.setText("无已确认志愿者");
			activity.volunteerList.setVisibility(View.GONE);
			break;
		case 2:
			// Brings the list back if an earlier empty or failed load had hidden it behind the
			// empty text.
			if (activity.noneView.getVisibility() == View.VISIBLE) {
				activity.noneView.setVisibility(View.GONE);
				activity.volunteerList.setVisibility(View.VISIBLE);
			}
			if (activity.volunteerAdapter == null) {
				activity.volunteerAdapter = new RecruitConfirmedAdapter(activity);
				activity.volunteerList.setAdapter(activity.volunteerAdapter);
			} else {
				activity.volunteerAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
