/*
 * Lists projects the user manages. onCreate sets up the title bar, with close and refresh buttons,
 * and the list views, then calls loadProjects right away. loadProjects shows a
 * cancelable-by-listener progress dialog, resets loadState to idle and starts a
 * ManageProjectLoadTask on a new thread, so the list is filled away from the main thread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.ServiceActivity;

import java.util.List;
import java.util.Map;

public class ManageProjectActivity extends Activity {
	/**
	 * Values loadState can take; loadProjects sets it to stateIdle before every load.
	 */
	private final int stateIdle = 0;
	private final int stateLoading = 1;
	private final int stateDone = 2;
	private final int stateError = 3;

	Context context;
	ProgressDialog progressDialog;
	DataService dataService;
	
	ListView listView;	
	TextView noneText;
	View footerView;
	ManageProjectAdapter adapter;
	
	int loadState;
	/**
	 * Starts at 1 for the first page of results.
	 */
	int pageIndex = 1;

	List<ServiceActivity> items;

	final void loadProjects() {
		// Built once on the first load and reused, with ManageProjectLoadCancelListener attached
		// for cancellation.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在获取项目列表……");
			progressDialog.setOnCancelListener(new ManageProjectLoadCancelListener(this));
		}
		progressDialog.show();		
		loadState = stateIdle;
		new Thread(new ManageProjectLoadTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_pm_schedule_manage);

		Button closeButton = (Button) findViewById(R.id.top_btn_left);
		closeButton.setOnClickListener(new ManageProjectCloseListener(this));

		Button refreshButton = (Button) findViewById(R.id.top_btn_right);
		// The text is cleared so the refresh button shows only its icon.
		refreshButton.setText("");
		refreshButton.setBackgroundResource(R.drawable.tb_right_refresh);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new ManageProjectResetListener(this));

		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getString(R.string.project_manager_title));

		dataService = ServiceLocator.getInstance().getService();

		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		noneText = (TextView) findViewById(R.id.pmsm_tv_none);
		noneText.setText(getString(R.string.search_none_project));

		loadProjects();
	}
}
