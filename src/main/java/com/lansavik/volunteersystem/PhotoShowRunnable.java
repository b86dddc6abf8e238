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
        imageView.setTag(task.activity.user.getTitle());
        ImageLoadTask loadTask = new ImageLoadTask(imageView);
        String[] urls = new String[1];
        urls[0] = task.activity.user.getTitle();
        loadTask.execute(urls);
    }
}
