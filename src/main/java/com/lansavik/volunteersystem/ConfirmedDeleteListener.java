/*
 * Click handler for a confirmed-list row's delete view. It forwards the row's volunteer and that
 * volunteer's name to RecruitListConfirmedActivity.handleVolunteerRemoval on the adapter's
 * activity.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import com.lansavik.volunteersystem.model.MemberProfile;

final class ConfirmedDeleteListener implements View.OnClickListener {
    final RecruitConfirmedAdapter adapter;
    private final MemberProfile volunteer;

    ConfirmedDeleteListener(RecruitConfirmedAdapter adapter, MemberProfile volunteer) {
        this.adapter = adapter;
        this.volunteer = volunteer;
    }

    @Override
    public final void onClick(View v) {
        RecruitListConfirmedActivity.handleVolunteerRemoval(this.adapter.activity, this.volunteer.getName(), this.volunteer);
    }
}
