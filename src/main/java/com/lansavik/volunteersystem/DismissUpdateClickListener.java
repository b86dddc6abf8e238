/*
 * Click handler that only dismisses MoreActivity's update dialog, leaving downloadUrl untouched
 * and no download started.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class DismissUpdateClickListener implements View.OnClickListener {

    final MoreActivity activity;

    DismissUpdateClickListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.updateDialog.dismiss();
    }
}
