/*
 * Process button on a to-sign-in row: it copies four fields of that row's profile into a Bundle
 * and opens ManualCheckActivity with the bundle under the "attendanceBean" extra.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lansavik.volunteersystem.model.VolunteerProfile;

final class ManualCheckClickListener implements View.OnClickListener {
    final LoginRecordAdapter adapter;
    private final VolunteerProfile profile;

    ManualCheckClickListener(LoginRecordAdapter loginRecordAdapter, VolunteerProfile volunteerProfile) {
        this.adapter = loginRecordAdapter;
        this.profile = volunteerProfile;
    }

    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The keys pair with getters as written: volunteerId comes from getAvatarUrl, _userName
        // from getPhone, date from getAddress and title from getEmail, the last three being the
        // values the row shows.
        bundle.putString("volunteerId", this.profile.getAvatarUrl());
        bundle.putString("_userName", this.profile.getPhone());
        bundle.putString("date", this.profile.getAddress());
        bundle.putString("title", this.profile.getEmail());
        this.adapter.activity.startActivity(new Intent(this.adapter.activity.context, ManualCheckActivity.class).putExtra("attendanceBean", bundle));
    }
}
