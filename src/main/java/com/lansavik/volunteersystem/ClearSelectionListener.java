/*
 * Closes the city dialog without saving. It drops the pending radio choice, so a later confirm
 * sees nothing, and clears the showing flag.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ClearSelectionListener implements View.OnClickListener {

    final MoreActivity activity;

    ClearSelectionListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.cityRadio = null;
        activity.cityDialog.dismiss();
        activity.cityDialogShowing = false;
    }
}
