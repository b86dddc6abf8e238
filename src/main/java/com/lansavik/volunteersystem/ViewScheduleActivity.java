/*
 * Lists schedules and lets the user enroll in one. onCreate wires the top bar, reads the intent
 * action into showUpcoming, and starts LoadMissionTask through loadSchedules. displaySchedules
 * switches between the list and the empty view and builds ViewScheduleAdapter on the first
 * display. selectSchedule runs SignUpTask for a chosen id. Both tasks run behind one shared
 * ProgressDialog; the load can be cancelled, but enrollment cannot.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ActivityDetail;

import java.util.List;

public class ViewScheduleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_manage);
		String intentAction = this.getIntent().getAction();
		// showUpcoming stays true unless the intent action equals the project_done_title string. A
		// null action keeps the default.
		if (intentAction != null
				&& intentAction.equals(getString(R.string.project_done_title))) {
			showUpcoming = false;
		}
		context = this;

		dataService = ServiceLocator.getInstance().getService();

		scheduleList = (ListView) findViewById(R.id.pmsm_lv_schedule);
		emptyView = (TextView) findViewById(R.id.pmsm_tv_none);
		emptyView.setText(getString(R.string.schedule_none));
		((Button) findViewById(R.id.top_btn_left))
				.setOnClickListener(new ViewScheduleBackListener(this));
		((TextView) findViewById(R.id.top_title))
				.setText(getString(R.string.schedule_view));
		loadSchedules();
	}

	Context context;
	boolean showUpcoming = true;
	List schedules;
	ListView scheduleList;
	TextView emptyView;
	BaseAdapter adapter;
	ProgressDialog progressDialog;
	DataService dataService;
	StoppableThread loadTask, enrollTask;

	/**
	 * loadTask is assigned before the dialog is shown, so the cancel listener created there
	 * receives this task. The dialog is already up before the thread can finish.
	 */
	final void loadSchedules() {
		loadTask = new LoadMissionTask(this);
		showProgressDialog(true, loadTask,
				getString(R.string.schedule_wait));
		loadTask.start();
	}

	// 显示日程列表，首次显示时格式化时间并创建适配器
	static void displaySchedules(ViewScheduleActivity activity) {
		// The caller must already have set schedules. An empty list hides the list view and shows
		// the empty text, but the adapter is still created below.
		if (activity.schedules.size() == 0) {
			activity.scheduleList.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.scheduleList.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		// reformatDate runs only while no adapter exists, so each item present then is rewritten
		// once. Items that arrive after the adapter is built are shown unchanged.
		if (activity.adapter == null) {
			for (ActivityDetail item : (List<ActivityDetail>) activity.schedules) {
				item.setContactName(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss",
						"yyyy-MM-dd kk:mm:ss", item.getContactName()));
			}
			activity.adapter = new ViewScheduleAdapter(activity);
			activity.scheduleList.setAdapter(activity.adapter);
			return;
		}
		activity.adapter.notifyDataSetChanged();
	}

	// 报名指定日程
	static void selectSchedule(ViewScheduleActivity activity, String scheduleId) {
		// Enrollment uses a non-cancelable dialog, so the user cannot back out while SignUpTask
		// runs.
		activity.enrollTask = new SignUpTask(activity, scheduleId);
		activity.showProgressDialog(false, activity.enrollTask,
				activity.getString(R.string.enrollflight_wait));
		activity.enrollTask.start();
	}

	/**
	 * The cancel listener is attached only when the dialog is first created, and it stays bound to
	 * the task passed on that call. Later calls change only the message, the cancelability and the
	 * visibility.
	 */
	final void showProgressDialog(boolean cancelable, StoppableThread task,
			String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this.context);
			progressDialog
					.setOnCancelListener(new ViewScheduleCancelListener(this,
							task));
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
}
