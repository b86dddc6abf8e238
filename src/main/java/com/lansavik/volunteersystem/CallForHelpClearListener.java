package com.lansavik.volunteersystem;

import android.view.View;

final class CallForHelpClearListener implements View.OnClickListener {
    final CallForHelpActivity activity;

    CallForHelpClearListener(final CallForHelpActivity callForHelpActivity) {
        this.activity = callForHelpActivity;
    }

    @Override
    public final void onClick(final View v) {
        // Empties all ten form fields and closes the dialog, keeping the screen open for a new
        // request. typeRadio is not reset.
        this.activity.applicantValue.setText("");
        this.activity.phoneValue.setText("");
        this.activity.volunteerNumberValue.setText("");
        this.activity.serviceDateValue.setText("");
        this.activity.serviceTimeValue.setText("");
        this.activity.tohValue.setText("");
        this.activity.whereValue.setText("");
        this.activity.detailValue.setText("");
        this.activity.whatValue.setText("");
        this.activity.noteValue.setText("");
        this.activity.warnDialog.dismiss();
    }
}
