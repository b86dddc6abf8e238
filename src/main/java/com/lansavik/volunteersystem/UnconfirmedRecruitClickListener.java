package com.lansavik.volunteersystem;

import android.view.View;
import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Recruit click. It passes type 0, which UnconfirmedOperationTask treats as recruit, with this row's
 * volunteer and name.
 */
final class UnconfirmedRecruitClickListener implements View.OnClickListener {
    final UnconfirmedAdapter adapter;
    private final MemberProfile volunteer;

    UnconfirmedRecruitClickListener(UnconfirmedAdapter adapter, MemberProfile volunteer) {
        this.adapter = adapter;
        this.volunteer = volunteer;
    }

    @Override
    public final void onClick(View v) {
        RecruitListUnconfirmedActivity.handleVolunteerOperation(this.adapter.activity, 0, this.volunteer.getName(), this.volunteer);
    }
}
