// Stand-in for the scanner's decode handler (the camera and its code reader: a device).
// Made when the capture starts; if the Java system property volunteer.scan.code is set, it posts one scan of that text
// to ScanCheckActivity.handleDecode on the main thread. With the property unset nothing is scanned (the page waits).
// quitSynchronously drops a scan not yet delivered.
package com.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lansavik.volunteersystem.ScanCheckActivity;

import java.util.Vector;

public class CaptureHandler extends Handler {

	private final ScanCheckActivity activity;

	public CaptureHandler(ScanCheckActivity activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		final String code = System.getProperty("volunteer.scan.code");
		if (code != null) {
			post(new Runnable() {
				@Override
				public void run() {
					CaptureHandler.this.activity.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE));
				}
			});
		}
	}

	public void quitSynchronously() {
		removeCallbacksAndMessages(null);
	}
}
