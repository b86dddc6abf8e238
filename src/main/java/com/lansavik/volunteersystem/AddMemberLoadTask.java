package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

/**
 * Loads the project's confirmed volunteers (state "1") off the UI thread, then hands the list to
 * MemberListUpdater on the UI thread.
 */
final class AddMemberLoadTask extends StoppableThread {
	AddMemberLoadTask(AddMenberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List list = this.activity.model.getVolunteerList(VolunteerApplication.missionId, "1", this.activity);
		this.activity.runOnUiThread(new MemberListUpdater(this, list));
	}

	final AddMenberActivity activity;
}
