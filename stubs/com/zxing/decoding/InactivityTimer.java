// Stand-in for the scanner's inactivity timer (the camera and its code reader: a device).
// It keeps no timer: onActivity and shutdown do nothing, so the page never closes itself for lack of scans.
package com.zxing.decoding;

import android.app.Activity;

public class InactivityTimer {

	private final Activity activity;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	public void onActivity() {
	}

	public void shutdown() {
	}
}
