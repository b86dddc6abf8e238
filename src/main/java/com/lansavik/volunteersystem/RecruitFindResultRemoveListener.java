/*
 * When its dialog is cancelled, reads recruiting, which the recruit task sets before cancelling
 * progressDialog. On success it removes the row, refreshes the list and confirms with a toast. An
 * emptied list is swapped for the empty-list text.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

final class RecruitFindResultRemoveListener implements DialogInterface.OnCancelListener {

	final RecruitFindResultActivity activity;
	
	private final String name;
	
	RecruitFindResultRemoveListener(
			RecruitFindResultActivity activity,
			String name) {
		this.activity = activity;
		this.name = name;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.recruiting) {
			// Removal is by value, so the first entry equal to name goes; if no entry matches, the
			// list is unchanged.
			activity.volunteers.remove(name);
			activity.volunteerAdapter.notifyDataSetChanged();
			if (activity.volunteers.size() == 0) {
				activity.volunteerList.setVisibility(View.GONE);
				activity.noneView.setVisibility(View.VISIBLE);
				activity.noneView.setText("搜索列表为空");
			}
			Toast.makeText(activity.getBaseContext(), "招募志愿者成功", Toast.LENGTH_SHORT).show();
		}
	}

}
