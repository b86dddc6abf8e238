/*
 * Plain Thread with no stop request to check. It stores the current user's photo value as
 * activity.user's title, then posts PhotoShowRunnable to load the image on the UI thread.
 */
package com.lansavik.volunteersystem;

import android.widget.ImageView;

final class PhotoLoadThread extends Thread {

    final MyDataActivity activity;
    private final ImageView imageView;

    PhotoLoadThread(MyDataActivity act, ImageView imgView) {
        activity = act;
        imageView = imgView;
    }

    @Override
    public final void run() {
        // With no user loaded nothing is fetched or posted, and the image view keeps its content.
        if (activity.user != null) {
            String name = activity.dataStore.currentUser().getManagerName();
            activity.user.setTitle(activity.dataStore.getPhoto(name));
            activity.runOnUiThread(new PhotoShowRunnable(this, imageView));
        }
    }
}
