/*
 * Enrolls through backupService with updateEnrollment mode 0 and stores the result in enrolling.
 * It then cancels, rather than dismisses, the enroll progress dialog, which fires any cancel
 * listener set on it; SignUpCancelListener reads enrolling.
 */
package com.lansavik.volunteersystem;

final class ProjectCheckTask implements Runnable {
    ProjectCheckTask(final MyProjectDetailsActivity mydetailactivity,
                     final String s1) {
        super();
        owner = mydetailactivity;
        key = s1;
    }

    public final void run() {
        owner.enrolling = owner.backupService.updateEnrollment(key, 0,
                owner.context);
        if (owner.enrollProgress.isShowing())
            owner.enrollProgress.cancel();
    }

    private final String key;

    final MyProjectDetailsActivity owner;
}
