/*
 * Dialog cancel handler for the personal-data screen that calls requestStop on the activity's
 * infoLoader field, as read at cancel time.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class MyDataCancelListener implements DialogInterface.OnCancelListener {

    final MyDataActivity activity;

    MyDataCancelListener(MyDataActivity act) {
        activity = act;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.infoLoader.requestStop();
    }
}
