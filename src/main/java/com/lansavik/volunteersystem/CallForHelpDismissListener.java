package com.lansavik.volunteersystem;

import android.view.View;

final class CallForHelpDismissListener implements View.OnClickListener {
    final CallForHelpActivity activity;

    CallForHelpDismissListener(final CallForHelpActivity callForHelpActivity) {
        this.activity = callForHelpActivity;
    }

    @Override
    public final void onClick(final View v) {
        // Clearing typeRadio drops any pending type choice before the dialog closes.
        this.activity.typeRadio = null;
        this.activity.typeDialog.dismiss();
    }
}
