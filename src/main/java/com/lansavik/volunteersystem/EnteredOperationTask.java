/*
 * Runs one remove or recruit call for the current mission and hands the boolean outcome, with the
 * row and action name, to EnteredOperationResultTask on the UI thread, which changes the list only
 * on success.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Removes one volunteer when type is 1 and recruits for any other type, then posts the outcome to
 * the UI thread.
 */
final class EnteredOperationTask implements Runnable {
    final RecruitListEnteredActivity activity;
    private final String actionName;
    private final String recruitId;
    private final int type;
    private final MemberProfile volunteer;

    /**
     * volunteer is the row object the result task later removes or marks recruited; actionName is
     * used only in the success toast text.
     */
    EnteredOperationTask(RecruitListEnteredActivity activity, int type, String recruitId, MemberProfile volunteer, String actionName) {
        this.activity = activity;
        this.type = type;
        this.recruitId = recruitId;
        this.volunteer = volunteer;
        this.actionName = actionName;
    }

    @Override
    public final void run() {
        boolean success;
        if (this.type == 1) {
            // The mission id is read from the shared VolunteerApplication.missionId when run
            // executes, not when the task is built, and the activity itself serves as the context.
            success = this.activity.dataSource.removeVolunteer(this.recruitId, VolunteerApplication.missionId, this.activity);
        } else {
            success = this.activity.dataSource.hireVolunteer(this.recruitId, VolunteerApplication.missionId, this.activity);
        }
        // type is passed on so the result task can tell a removal (1, row dropped and totalCount
        // lowered) from a recruit (row kept with age 1).
        this.activity.runOnUiThread(new EnteredOperationResultTask(this, success, this.type, this.volunteer, this.actionName));
    }
}
