/*
 * On the UI thread, tags the image view with the user's title value and starts an ImageLoadTask on
 * that same value.
 */
package com.lansavik.volunteersystem;

import android.widget.ImageView;

import com.lansavik.volunteersystem.data.ImageLoadTask;

final class PhotoShowRunnable implements Runnable {

    final PhotoLoadThread task;
    private final ImageView imageView;

    PhotoShowRunnable(PhotoLoadThread thread, ImageView imgView) {
        task = thread;
        imageView = imgView;
    }

    @Override
    public final void run() {
        // Reads activity.user again, so it needs the user still non-null when this runs.
        imageView.setTag(task.activity.user.getTitle());
        new ImageLoadTask(imageView).execute(task.activity.user.getTitle());
    }
}
