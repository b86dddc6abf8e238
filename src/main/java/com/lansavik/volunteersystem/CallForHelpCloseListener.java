/*
 * Closes the help-request screen from the warning dialog: it finishes the activity, then dismisses
 * warnDialog so the dialog is not left open.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CallForHelpCloseListener implements View.OnClickListener {
    final CallForHelpActivity activity;

    CallForHelpCloseListener(final CallForHelpActivity callForHelpActivity) {
        this.activity = callForHelpActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
        this.activity.warnDialog.dismiss();
    }
}
