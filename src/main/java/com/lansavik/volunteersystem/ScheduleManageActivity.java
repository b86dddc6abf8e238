/*
 * Opens a schedule management screen that loads its records as soon as it is created. onCreate
 * wires the back button, title, service interface and list views, then calls loadSchedules.
 * loadSchedules shows a cancelable progress dialog, resets loadState and runs
 * ScheduleManageLoadTask on a new thread. Both entries in onClick open
 * ScheduleArrangementActivity.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.List;

/**
 * 志愿者排班管理页面
 *
 */
public class ScheduleManageActivity extends Activity implements View.OnClickListener {
	/** 上下文 */
	Context context;

	/** 暂存的排班记录列表 */
	List<ServiceActivity> schedules;
	
	int loadState;
	
	int pageIndex = 1;
	
	/** 列表显示控件 */
	ListView listView;
	
	/** 排班列表为空时提示信息 */
	TextView emptyView;
	
	/** 排班管理适配器 */
	ScheduleManageAdapter adapter;
	
	/** 加载排班记录表进度条 */
	ProgressDialog progressDialog;
	
	/** 服务器访问接口 */
	DataService dataService;

	View footerView;
	
	private final int modeFirst = 0;
	private final int modeSecond = 1;
	private final int modeThird = 2;
	private final int modeFourth = 3;
	
	
	/**
	 * 加载初始的排班记录信息
	 */
	final void loadSchedules() {
		// The dialog is built on the first load and reused on later ones; canceling it goes to
		// ScheduleLoadCancelListener.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在获取排班列表……");
			progressDialog.setOnCancelListener(new ScheduleLoadCancelListener (this));
		}
		progressDialog.show();
		// A load that gets no result leaves 0 (failed), so a failed later page is asked for again.
		loadState = 0;
		// Each call starts a new thread.
		new Thread(new ScheduleManageLoadTask (this)).start();
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Both entries open the same arrangement screen with no extras.
		case R.id.pmsmi_tv_scheduleArrangement:
			startActivity(new Intent(getBaseContext(), ScheduleArrangementActivity.class));
			break;
		case R.id.pmsmi_tv_scheduleManage:
			startActivity(new Intent(getBaseContext(), ScheduleArrangementActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_pm_schedule_manage);

		//返回上一个Activity的按钮
		Button backButton = (Button) findViewById(R.id.top_btn_left);
		backButton.setOnClickListener(new ScheduleManageBackListener(this));
		
		//设置标题信息
		TextView taskTitle = (TextView) findViewById(R.id.top_title);
		taskTitle.setText(getString(R.string.schedule_manager));
		
		//获取服务接口
		dataService = ServiceLocator.getInstance().getService();

		//初始化ListView和空信息显示
		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		emptyView = (TextView) findViewById(R.id.pmsm_tv_none);
		
		// 加载排班记录
		loadSchedules();
	}

}
