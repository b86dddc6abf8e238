/*
 * Confirm button of an edit dialog: copies the text typed into the activity's editInput onto
 * editTarget, then dismisses editDialog.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CallForHelpEditConfirmListener implements View.OnClickListener {
    final CallForHelpActivity activity;

    CallForHelpEditConfirmListener(CallForHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.editTarget.setText(this.activity.editInput.getText());
        this.activity.editDialog.dismiss();
    }
}
