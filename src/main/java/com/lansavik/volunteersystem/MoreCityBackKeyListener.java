/*
 * Closes the city dialog on Back and clears cityDialogShowing, so the activity's flag matches the
 * dialog again.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MoreCityBackKeyListener implements DialogInterface.OnKeyListener {

    final MoreActivity activity;

    MoreCityBackKeyListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes Back so it goes no further; any other key returns false and gets
        // the dialog's default handling.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.cityDialog.dismiss();
            activity.cityDialogShowing = false;
            consumed = true;
        }
        return consumed;
    }
}
