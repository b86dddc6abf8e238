package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

/**
 * Runs the save off the UI thread: updateUser when a profile is given, and changePassword when the old
 * password has more than one character.
 */
final class ModifySaveThread extends StoppableThread {

    final MyDataModifyActivity activity;
    private final ManagerInfo profile;
    private final String oldPassword;
    private final String newPassword;

    ModifySaveThread(MyDataModifyActivity act, ManagerInfo info, String oldPassword, String newPassword) {
        activity = act;
        profile = info;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final void run() {
        boolean profileSaved = false;
        boolean passwordChanged = false;
        if (profile != null) {
            profileSaved = activity.userService.updateUser(profile, activity);
        }
        // A null or one-character old password skips the call and leaves passwordChanged false.
        // The done runnable applies the same test.
        if (oldPassword != null && oldPassword.length() > 1) {
            passwordChanged = activity.userService.changePassword(oldPassword, newPassword, activity);
        }
        activity.runOnUiThread(new ModifySaveDoneRunnable(this, profile, profileSaved, oldPassword, passwordChanged));
    }
}
