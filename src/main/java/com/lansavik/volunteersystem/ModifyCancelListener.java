/*
 * Dialog cancel handler for the data-modify screen that calls requestStop on the activity's
 * updateTask field, as read at cancel time.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class ModifyCancelListener implements DialogInterface.OnCancelListener {

    final MyDataModifyActivity activity;

    ModifyCancelListener(MyDataModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.updateTask.requestStop();
    }
}
