package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

/**
 * Loads the groups of the logged-in user off the UI thread, then hands the list to
 * MemberListUpdater on the UI thread.
 */
final class AddMemberLoadTask extends StoppableThread {
	AddMemberLoadTask(AddMenberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List list = this.activity.model.listGroup(VolunteerApplication.loginId, "1", this.activity);
		this.activity.runOnUiThread(new MemberListUpdater(this, list));
	}

	final AddMenberActivity activity;
}
