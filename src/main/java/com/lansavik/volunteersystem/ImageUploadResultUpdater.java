package com.lansavik.volunteersystem;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

final class ImageUploadResultUpdater implements Runnable {
	final ImageUploadThread uploadThread;
	private final Bitmap bitmap;

	ImageUploadResultUpdater(ImageUploadThread uploadThread, Bitmap bitmap) {
		this.uploadThread = uploadThread;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// A null uploadedImage means the upload failed. The spinner hides either way, but the preview
		// shows only on success.
		if (uploadThread.activity.uploadedImage != null) {
			uploadThread.activity.imageLoading.setVisibility(View.GONE);
			uploadThread.activity.imageContent.setVisibility(View.VISIBLE);
			uploadThread.activity.imageView.setImageBitmap(bitmap);
		} else {
			Toast.makeText(uploadThread.activity.context, "上传失败", Toast.LENGTH_SHORT).show();
			uploadThread.activity.imageLoading.setVisibility(View.GONE);
		}
	}
}
