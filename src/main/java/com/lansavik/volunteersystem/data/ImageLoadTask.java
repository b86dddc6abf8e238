/*
 * Loads a bitmap off the UI thread through the CacheManager singleton, then on the UI thread hides
 * the optional loading view and shows the bitmap unless the ImageView's tag names another key.
 */
package com.lansavik.volunteersystem.data;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载
 */
public final class ImageLoadTask extends AsyncTask<String, Integer, CachedBitmap> {

    private ImageView imageView;
    private View loadingView;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageLoadTask(ImageView imageView, View loadingView) {
        this.imageView = imageView;
        this.loadingView = loadingView;
    }

    @Override
    protected final CachedBitmap doInBackground(String... paths) {
        CachedBitmap cachedBitmap = null;
        // A null or empty first path skips loading, so the task ends with a null result.
        if (paths[0] != null && paths[0].length() != 0) {
            // One path calls loadImage; two or more call loadWeiboImage, still with only the first
            // path.
            cachedBitmap = (paths.length == 1) ? CacheManager.getInstance().loadImage(paths[0]) : CacheManager.getInstance().loadWeiboImage(paths[0]);
        }
        return cachedBitmap;
    }

    @Override
    protected final void onPostExecute(CachedBitmap cachedBitmap) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A null tag accepts any result; otherwise the tag must equal the bitmap's key, so a view
        // retagged meanwhile keeps its image.
        if (cachedBitmap != null && (imageView.getTag() == null || ((String) imageView.getTag()).equals(cachedBitmap.key))) {
            imageView.setImageBitmap(cachedBitmap.bitmap);
        }
    }
}
