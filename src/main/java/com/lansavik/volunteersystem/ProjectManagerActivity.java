package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Home screen with two tiles that open schedule management and project management.
 */
public class ProjectManagerActivity extends Activity implements View.OnClickListener {

	private RelativeLayout scheduleManageButton, projectManageButton;
	private long lastBackPressTime;
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.pm_rl_scheduleManage:
			startActivity(new Intent(getBaseContext(), ScheduleManageActivity.class));
			break;
		case R.id.pm_rl_projectManage:
			startActivity(new Intent(getBaseContext(), ManageProjectActivity.class));
			break;
		default:
			break;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_manager);
		
		scheduleManageButton = (RelativeLayout) findViewById(R.id.pm_rl_scheduleManage);
		scheduleManageButton.setOnClickListener(this);
		projectManageButton = (RelativeLayout) findViewById(R.id.pm_rl_projectManage);
		projectManageButton.setOnClickListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The first back press shows a hint and stores the time. A second press within 2000 ms
			// clears VolunteerApplication.loggedIn and finishes. Presses at 0 and 1500 ms exit; presses
			// at 0 and 2500 ms only show the hint again.
			if (System.currentTimeMillis() - lastBackPressTime>2000)
            {
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
            	VolunteerApplication.loggedIn = false;
            	finish();
            }
			// Back is consumed, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
