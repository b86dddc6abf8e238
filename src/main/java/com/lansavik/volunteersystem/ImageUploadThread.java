package com.lansavik.volunteersystem;

import android.graphics.Bitmap;

final class ImageUploadThread extends Thread {
	final MyZoneWeiboActivity activity;
	private final Bitmap bitmap;

	ImageUploadThread(MyZoneWeiboActivity activity, Bitmap bitmap) {
		super();
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Runs the upload off the UI thread. A null uploadedImage afterwards marks a failed upload.
		activity.uploadedImage = activity.dataService.uploadImage(MyZoneWeiboActivity.encodeBitmap(bitmap));
		activity.runOnUiThread(new ImageUploadResultUpdater(this,bitmap));
	}
}
