package com.lansavik.volunteersystem;

/**
 * Calls confirmCheck with the log id, VolunteerApplication.missionId, the project id and 0 on a
 * background thread, then hands the boolean to the UI thread.
 */
final class CheckListConfirmRunnable implements Runnable {
    final CheckListDefinitiveActivity activity;
    private final String logId;
    private final String projectId;
    CheckListConfirmRunnable(final CheckListDefinitiveActivity checkListDefinitiveActivity, final String logId, final String projectId) {
        super();
        this.activity = checkListDefinitiveActivity;
        this.logId = logId;
        this.projectId = projectId;
    }
    
    @Override
    public final void run() {
        final boolean success = this.activity.userManager.confirmCheck(this.logId, VolunteerApplication.missionId, this.projectId, 0, this.activity);
        this.activity.runOnUiThread(new CheckListConfirmResultRunnable(this, success));
    }
}
