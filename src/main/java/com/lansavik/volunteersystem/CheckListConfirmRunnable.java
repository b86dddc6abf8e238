package com.lansavik.volunteersystem;

import android.content.Context;

import com.lansavik.volunteersystem.api.DataService;

/**
 * Calls updateField with the department, user id, term and 0 on a background thread, then hands
 * the boolean to the UI thread.
 */
final class CheckListConfirmRunnable implements Runnable {
    final CheckListDefinitiveActivity activity;
    private final String department;
    private final String term;
    CheckListConfirmRunnable(final CheckListDefinitiveActivity checkListDefinitiveActivity, final String department, final String term) {
        super();
        this.activity = checkListDefinitiveActivity;
        this.department = department;
        this.term = term;
    }
    
    @Override
    public final void run() {
        final DataService userManager = this.activity.userManager;
        final String department = this.department;
        final String userId = VolunteerApplication.userId;
        final String term = this.term;
        final boolean boolean1 = userManager.updateField(department, userId, term, 0, (Context)this.activity);
        this.activity.runOnUiThread((Runnable)new CheckListConfirmResultRunnable(this, boolean1));
    }
}
