/*
 * Lists the attendance records for one project, named by the mission_id extra, under a today
 * header and an earlier header. onCreate starts an AttendanceLoadThread behind a cancellable
 * progress dialog. createItem turns each MemberInfo record into an AttendanceItem and inserts the
 * group headers into the shared items list. refreshList switches between the list and the empty
 * text and attaches or refreshes the adapter. submitAttendance shows a non-cancellable dialog,
 * then either checks the location first or starts the sign thread directly, depending on the
 * latitude and longitude extras.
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
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.DistanceChecker;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class MyProjectAttendance extends Activity{
	ListView listView;
	AttendanceListAdapter adapter;
	DataService service;
	
	TextView emptyText;
	
	Context context;
	
	/**
	 * The same list object that createItem inserts headers into and that refreshList hands to the
	 * adapter.
	 */
	List items;
	
	ProgressDialog progressDialog;

	/**
	 * The dialog and its cancel listener are made on the first call only, so the listener keeps
	 * the task passed then. Later calls change only the message and the cancelability.
	 */
	final void showProgress(String message, boolean cancelable, StoppableThread task) {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(context);
			progressDialog
					.setOnCancelListener(new AttendanceCancelListener(this,
							task));
		}

		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	
	StoppableThread loadTask;
	Boolean running = false;
	/**
	 * Each flag makes sure its group header is added once. markToday can set hasToday without
	 * adding a header.
	 */
	boolean hasToday = false;
	boolean hasEarlier = false;

	static AttendanceItem createItem(MyProjectAttendance attendance, MemberInfo record) {
		AttendanceItem item = new AttendanceItem(attendance);
		// getNickname and getAvatar carry yyyy-MM-dd kk:mm:ss timestamps, and the seconds are
		// dropped for display.
		item.logInTime = DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd kk:mm", record.getNickname());
		item.logOutTime = DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd kk:mm", record.getAvatar());
		// Rank 1 counts as confirmed; any other rank shows the unconfirmed text.
		item.confirmed = record.getRank() == 1;
		item.stateText = item.confirmed ? " 已确认" : " 未确认";
		boolean today;
		// Only a compareToToday result of 2 counts as today.
		if (DateUtils.compareToToday(record.getCity()) == 2) {
			today = true;
		} else {
			today = false;
		}
		// a header row is added once for today's entries and once for earlier ones
		if (today && !attendance.hasToday) {
			AttendanceItem header = new AttendanceItem(attendance);
			header.groupTitle = "今天";
			attendance.items.add(0, header);
			attendance.hasToday = true;
		} else if (!today && !attendance.hasEarlier) {
			AttendanceItem header = new AttendanceItem(attendance);
			header.groupTitle = "以前";
			attendance.items.add(header);
			attendance.hasEarlier = true;
		}
		item.current = today;
		// getScore is a count of minutes split into hours and minutes; for example, 135 gives 2
		// and 15. Zero or less leaves the text empty.
		int minutes = record.getScore();
		if (minutes <= 0) {
			item.serviceStart = "";
		} else {
			item.serviceStart = String.format(attendance.getString(R.string.attendance_item_service_time), Integer.valueOf(minutes / 60),
					Integer.valueOf(minutes % 60));
		}
		item.serviceEnd = record.getCity();
		return item;
	}

	static void markToday(MyProjectAttendance attendance) {
		attendance.hasToday = true;
	}

	static void submitAttendance(MyProjectAttendance attendance, String id, int type, String message) {
		attendance.showProgress(message, false, null);
		// Both extras must be present and numeric, because parseDouble throws on null or malformed
		// text.
		double latitude = Double.parseDouble(attendance.getIntent().getStringExtra("latitude"));
		double longitude = Double.parseDouble(attendance.getIntent().getStringExtra("longitude"));
		// the position is only checked when the project has coordinates
		if (latitude > 0.0 && longitude > 0.0) {
			attendance.service.recordLocation(attendance.context,
					new DistanceChecker(latitude, longitude, new AttendanceCallback(attendance, id, type)));
		} else {
			new AttendanceSignThread(attendance, id, type).start();
		}
	}

	static void refreshList(MyProjectAttendance attendance) {
		// The adapter is made once over items and later only notified, so items must stay the same
		// list object.
		if (attendance.items.size() == 0) {
			attendance.listView.setVisibility(View.GONE);
			attendance.emptyText.setVisibility(View.VISIBLE);
		} else {
			attendance.listView.setVisibility(View.VISIBLE);
			attendance.emptyText.setVisibility(View.GONE);
		}
		if (attendance.adapter == null) {
			attendance.adapter = new AttendanceListAdapter(attendance, attendance.items);
			attendance.listView.setAdapter(attendance.adapter);
		} else {
			attendance.adapter.notifyDataSetChanged();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_manage);
		
		((Button)findViewById(R.id.top_btn_left)).setOnClickListener(new AttendanceBackListener(this));
		((TextView)findViewById(R.id.top_title)).setText(getString(R.string.project_my_attendance));
		
		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		items = new ArrayList();
		
		emptyText = (TextView) findViewById(R.id.pmsm_tv_none);
		emptyText.setText(getString(R.string.myAttendance_none));
				
		service = ServiceLocator.getInstance().getService();
		context = this;
		// isRunning defaults to false and is passed to the load thread. Without a mission_id
		// nothing loads and no dialog shows.
		running = getIntent().getBooleanExtra("isRunning", false);
		String id = getIntent().getStringExtra("mission_id");
		if ((null != id)) {
			loadTask = new AttendanceLoadThread(this, id, running);
			showProgress(getString(R.string.get_myAttendance_wait), true,
					loadTask);
			loadTask.start();
		}	
	}

	

}
