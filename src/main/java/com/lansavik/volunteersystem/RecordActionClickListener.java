package com.lansavik.volunteersystem;

import android.view.View;
import android.view.View.OnClickListener;

import com.lansavik.volunteersystem.model.VolunteerProfile;

/**
 * Cancels a record by passing its name and the current project's id to
 * CheckListDefinitiveActivity.cancelDefinitiveCheck.
 */
final class RecordActionClickListener implements OnClickListener {
	final RecordListAdapter adapter;
	private final VolunteerProfile profile;

	RecordActionClickListener(RecordListAdapter adapter, VolunteerProfile profile) {
		this.adapter = adapter;
		this.profile = profile;
	}

	@Override
	public final void onClick(View view) {
		CheckListDefinitiveActivity.cancelDefinitiveCheck(this.adapter.activity,
				this.profile.getName(), VolunteerApplication.missionId);
	}
}
