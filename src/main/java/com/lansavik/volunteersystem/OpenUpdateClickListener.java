/*
 * Opens downloadUrl with an ACTION_VIEW intent, started for result with request code 16, then
 * dismisses the update dialog.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUpdateClickListener implements View.OnClickListener {

    final MoreActivity activity;

    OpenUpdateClickListener(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        // Uri.parse is given downloadUrl as set by VersionCheckTask.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.downloadUrl));
        activity.startActivityForResult(intent, 16);
        activity.updateDialog.dismiss();
    }
}
