package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

/**
 * Runs the save off the UI thread: deleteUser when a profile is given, and exists when the name
 * has more than one character.
 */
final class ModifySaveThread extends StoppableThread {

    final MyDataModifyActivity activity;
    private final ManagerInfo profile;
    private final String name;
    private final String code;

    ModifySaveThread(MyDataModifyActivity act, ManagerInfo info, String n, String c) {
        activity = act;
        profile = info;
        name = n;
        code = c;
    }

    @Override
    public final void run() {
        boolean ok1 = false;
        boolean ok2 = false;
        if (profile != null) {
            ok1 = activity.serviceLocator.deleteUser(profile, activity);
        }
        // A null or one-character name skips the call and leaves ok2 false. The done runnable
        // applies the same test.
        if (name != null && name.length() > 1) {
            ok2 = activity.serviceLocator.exists(name, code, activity);
        }
        activity.runOnUiThread(new ModifySaveDoneRunnable(this, profile, ok1, name, ok2));
    }
}
