package com.lansavik.volunteersystem;

import android.view.View;
import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Recruit click. It passes type 0, which EnteredOperationTask treats as recruit, with this row's
 * volunteer and name.
 */
final class EnteredRecruitClickListener implements View.OnClickListener {
    final EnteredAdapter adapter;
    private final MemberProfile volunteer;

    EnteredRecruitClickListener(EnteredAdapter adapter, MemberProfile volunteer) {
        this.adapter = adapter;
        this.volunteer = volunteer;
    }

    @Override
    public final void onClick(View v) {
        RecruitListEnteredActivity.handleVolunteerOperation(this.adapter.activity, 0, this.volunteer.getName(), this.volunteer);
    }
}
