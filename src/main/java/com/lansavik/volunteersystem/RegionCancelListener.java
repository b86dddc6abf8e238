/*
 * Closes the region dialog without applying a choice. It clears the pending radio button and
 * resets cityChanged, so a later save skips the delayed approval message.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class RegionCancelListener implements View.OnClickListener {

    final MyDataModifyActivity activity;

    RegionCancelListener(MyDataModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        activity.cityRadioButton = null;
        activity.cityDialog.dismiss();
        activity.cityChanged = false;
    }
}
