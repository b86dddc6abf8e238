/*
 * Reads the installed versionCode and asks dataStore for a newer version's download URL. It then
 * cancels the progress dialog, which triggers UpdateCancelListener to act on the result.
 */
package com.lansavik.volunteersystem;

final class VersionCheckTask implements Runnable {

    final MoreActivity activity;

    VersionCheckTask(MoreActivity act) {
        activity = act;
    }

    @Override
    public final void run() {
        // If the lookup throws or yields 0, 10000 is sent instead of the real code.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.downloadUrl = activity.dataStore.getNewVersion(versionCode != 0 ? versionCode : 10000);
        // Cancelling this dialog fires UpdateCancelListener, which reads downloadUrl, so
        // downloadUrl must be set first.
        if (activity.updateProgress.isShowing()) {
            // If the dialog is no longer showing, nothing is cancelled and no result reaches the
            // user.
            activity.updateProgress.cancel();
        }
    }
}
