package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.VolunteerProfile;

final class ConfirmRecordClickListener implements View.OnClickListener {
    final IndefinitiveRecordAdapter adapter;
    private final VolunteerProfile profile;

    ConfirmRecordClickListener(IndefinitiveRecordAdapter indefinitiveRecordAdapter, VolunteerProfile volunteerProfile) {
        this.adapter = indefinitiveRecordAdapter;
        this.profile = volunteerProfile;
    }

    public final void onClick(View view) {
        // Mode 1 is the confirm path. It passes the profile's name and the current project's id to
        // runRecordAction.
        CheckListIndefinitiveActivity.runRecordAction(this.adapter.activity, 1, this.profile.getName(), VolunteerApplication.missionId);
    }
}
