/*
 * Applies a delete outcome on the main thread, where the delete task posts it. It closes the
 * delete dialog if that dialog is still showing. On success it removes the volunteer, lowers and
 * shows the shared volunteer count, refreshes the list, and shows the empty text once no volunteer
 * is left.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.MemberProfile;

final class RecruitListConfirmedDeleteCallback implements Runnable {

	final RecruitListConfirmedDeleteTask task;
	
	private final boolean success;
	private final MemberProfile volunteer;

	RecruitListConfirmedDeleteCallback(RecruitListConfirmedDeleteTask task, boolean success, MemberProfile volunteer) {
		this.task = task;
		this.success = success;
		this.volunteer = volunteer;
	}

	@Override
	public final void run() {
		if (task.activity.deleteProgress.isShowing()) {
			task.activity.deleteProgress.dismiss();
		}

		if (success) {
			task.activity.volunteers.remove(volunteer);
			// The pre-decrement changes the shared count before it is shown, so 5 becomes 4 and
			// the label reads 志愿者人数：4.
			task.activity.countView.setText("志愿者人数：" + (--VolunteerApplication.volunteerCount));
			task.activity.volunteerAdapter.notifyDataSetChanged();
			if (task.activity.volunteers.size() == 0) {
				task.activity.volunteerList.setVisibility(View.GONE);
				task.activity.noneView.setVisibility(View.VISIBLE);
				task.activity.noneView.setText("已确认列表为空");
			}
			Toast.makeText(task.activity.getBaseContext(), "删除志愿者成功", Toast.LENGTH_SHORT).show();
		}
	}

}
