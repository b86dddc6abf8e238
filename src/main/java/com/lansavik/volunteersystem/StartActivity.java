/*
 * Decides where a launch goes: the first-run record from ServiceLocator sends the first run to the
 * guide screen and any later run to the start screen, and this activity then finishes. Every key
 * press is swallowed.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lansavik.volunteersystem.api.ServiceLocator;

/**
 * 加载页
 * 判断进入后是用户引导页面还是欢迎页面
 *
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ServiceLocator.getInstance();
		if (ServiceLocator.initFirstRun(StartActivity.this).isFirstRun()) {
			startActivity(new Intent(this, StartGuidActivity.class));
		} else {
			startActivity(new Intent(this, StartScreenActivity.class));
		}
		finish();
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;//直接返回true，屏蔽按键事件
	}
}
