/*
 * Dialog cancel handler for MyProjectActivity that calls requestStop on its loadThread field, as
 * read at cancel time.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class ProjectCancelListener implements DialogInterface.OnCancelListener {

    final MyProjectActivity activity;

    ProjectCancelListener(MyProjectActivity act) {
        activity = act;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.loadThread.requestStop();
    }
}
