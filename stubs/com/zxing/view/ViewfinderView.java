// Stand-in for the scanner's viewfinder overlay (the camera and its code reader: a device).
// A plain View usable from a layout; drawViewfinder redraws it.
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}
}
