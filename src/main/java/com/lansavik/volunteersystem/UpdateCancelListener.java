/*
 * Runs when the version-check progress dialog is cancelled. A null or empty downloadUrl shows a
 * toast, and any other value opens the update dialog.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.widget.Toast;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {

    final MoreActivity activity;

    UpdateCancelListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.downloadUrl == null || activity.downloadUrl.length() == 0) {
            Toast.makeText(activity.context, "没有新的版本", Toast.LENGTH_LONG).show();
        } else {
            activity.showUpdateDialog();
        }
    }
}
