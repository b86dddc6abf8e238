package com.lansavik.volunteersystem;

import android.view.View;
import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Delete click. It passes type 1, which EnteredOperationTask treats as remove, with this row's
 * volunteer and name.
 */
final class EnteredDeleteClickListener implements View.OnClickListener {
    final EnteredAdapter adapter;
    private final MemberProfile volunteer;

    EnteredDeleteClickListener(EnteredAdapter adapter, MemberProfile volunteer) {
        this.adapter = adapter;
        this.volunteer = volunteer;
    }

    @Override
    public final void onClick(View v) {
        RecruitListEnteredActivity.handleVolunteerOperation(this.adapter.activity, 1, this.volunteer.getName(), this.volunteer);
    }
}
