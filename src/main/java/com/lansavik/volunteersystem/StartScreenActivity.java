/*
 * Splash screen that plays the alpha animation on the start layout. Through a Handler bound to the
 * main thread, it runs LoginRedirectTask 2500 ms after creation.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class StartScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_screen);	
		splashAnimation=AnimationUtils.loadAnimation(this, R.anim.alpha);
		View layout=findViewById(R.id.ll_start_screen);
		layout.startAnimation(splashAnimation);
		new Handler().postDelayed(new LoginRedirectTask(this), 2500);
	}
	private Animation splashAnimation;

	/**
	 * Returning true consumes every key, back included, so the splash cannot be left before the
	 * delayed task runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}
}
