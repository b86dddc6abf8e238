/*
 * Performs one recruit or remove call for the unconfirmed list. It then hands the boolean result,
 * with the volunteer and actionName, to UnconfirmedOperationResultTask through runOnUiThread, so
 * the views are updated on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.MemberProfile;

final class UnconfirmedOperationTask implements Runnable {
    final RecruitListUnconfirmedActivity activity;
    private final String actionName;
    private final String recruitId;
    private final int type;
    private final MemberProfile volunteer;

    UnconfirmedOperationTask(RecruitListUnconfirmedActivity activity, int type, String recruitId, MemberProfile volunteer, String actionName) {
        this.activity = activity;
        this.type = type;
        this.recruitId = recruitId;
        this.volunteer = volunteer;
        this.actionName = actionName;
    }

    @Override
    public final void run() {
        boolean success;
        // Type 1 removes; any other value, such as the 0 sent by the recruit click, hires.
        if (this.type == 1) {
            success = this.activity.dataSource.removeVolunteer(this.recruitId, VolunteerApplication.missionId, this.activity.context);
        } else {
            success = this.activity.dataSource.hireVolunteer(this.recruitId, VolunteerApplication.missionId, this.activity.context);
        }
        this.activity.runOnUiThread(new UnconfirmedOperationResultTask(this, success, this.volunteer, this.actionName));
    }
}
