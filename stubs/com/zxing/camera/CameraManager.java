// Stand-in for the scanner's camera (the camera and its code reader: a device).
// No camera is opened: init makes the one manager, openDriver keeps the preview surface, closeDriver lets it go.
// The codes it "sees" come from the setting read by com.zxing.decoding.CaptureHandler.
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private SurfaceHolder holder;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		this.holder = holder;
	}

	public void closeDriver() {
		holder = null;
	}
}
