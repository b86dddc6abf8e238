/*
 * Gives the register link a press effect and a tap action. The text turns red on touch down and
 * back to black on release, and release opens RegisterActivity.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class RegisterTouchListener implements View.OnTouchListener {

	final LoginActivity activity;
	
	RegisterTouchListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.registerView.setTextColor(Color.RED);
			break;
		case MotionEvent.ACTION_UP:
			activity.registerView.setTextColor(Color.BLACK);
			activity.startActivity(new Intent(activity.getBaseContext(), RegisterActivity.class));
			break;
		}
		// Returning true consumes the down event, so the later UP event is delivered to this
		// listener.
		return true;
	}
}
