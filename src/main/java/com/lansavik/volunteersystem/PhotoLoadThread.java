package com.lansavik.volunteersystem;

import android.widget.ImageView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.model.ManagerInfo;

/**
 * This is a plain Thread, not a StoppableThread, so no cancel can suppress its result.
 */
final class PhotoLoadThread extends Thread {

    final MyDataActivity activity;
    private final ImageView imageView;

    PhotoLoadThread(MyDataActivity act, ImageView imgView) {
        activity = act;
        imageView = imgView;
    }

    @Override
    public final void run() {
        // With no user loaded, nothing is fetched or shown.
        if (activity.user != null) {
            ManagerInfo user = activity.user;
            DataService ds = activity.dataStore;
            String name = activity.dataStore.currentUser().getManagerName();
            MyDataActivity act2 = activity;
            // Stores getName's result as the user's title, which PhotoShowRunnable loads into the
            // image.
            user.setTitle(ds.getName(name));
            activity.runOnUiThread(new PhotoShowRunnable(this, imageView));
        }
    }
}
