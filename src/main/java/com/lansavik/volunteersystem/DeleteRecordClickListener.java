package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.VolunteerProfile;

final class DeleteRecordClickListener implements View.OnClickListener {
    final IndefinitiveRecordAdapter adapter;
    private final VolunteerProfile profile;

    DeleteRecordClickListener(IndefinitiveRecordAdapter indefinitiveRecordAdapter, VolunteerProfile volunteerProfile) {
        this.adapter = indefinitiveRecordAdapter;
        this.profile = volunteerProfile;
    }

    public final void onClick(View view) {
        // Mode 0 is the delete path. It passes the profile's name and the current project's id to
        // runRecordAction.
        CheckListIndefinitiveActivity.runRecordAction(this.adapter.activity, 0, this.profile.getName(), VolunteerApplication.missionId);
    }
}
