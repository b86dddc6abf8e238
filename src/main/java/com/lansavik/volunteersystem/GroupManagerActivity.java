/*
 * Manages the volunteers of one flight, whose id comes from the intent extra "flightId". onCreate
 * builds a delete-confirmation dialog and loads page 1 with a page size of 200 through
 * VolunteerListLoadTask. showMembers then fills or refreshes the adapter. The add button opens
 * AddMenberActivity for a result, and an OK result reloads page 1. Employing and deleting each
 * show the shared progress dialog as non-cancelable and start their own worker thread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

public class GroupManagerActivity extends Activity implements View.OnClickListener {
	ListView listView;
	TextView emptyView,dialogTitleView;
	GroupMemberAdapter memberAdapter;
	/**
	 * Starts at 1, and resetPage sets it back to 1. Only onCreate's first load reads it; the
	 * reload after a result always passes "1".
	 */
	int page = 1;
	DataService dataRepository;
	ProgressDialog progressDialog;
	String action;
	
	private StoppableThread loadTask;
	
	/**
	 * Both ids must be non-null. EmployThread takes memberId before flightId, the reverse of this
	 * method's parameter order.
	 */
	static void employVolunteer(GroupManagerActivity activity, String flightId, String memberId) {
		if(flightId != null && memberId != null) {
			activity.showProgress(activity.getString(R.string.schedule_employ_wait), false, null);
			new EmployThread(activity, memberId, flightId).start();
		}
	}
	
	/**
	 * Static entry point to the private loadGroups; page and pageSize are passed on unchanged as
	 * strings.
	 */
	static void requestGroups(GroupManagerActivity activity, String id, String page, String pageSize) {
		activity.loadGroups(id, page, pageSize);
	}
	
	/**
	 * An empty list hides the list view and shows the empty text. The adapter is created once and
	 * later given new data through setVolunteers.
	 */
	static void showMembers(GroupManagerActivity activity, List list) {
		if(list.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		
		if(activity.memberAdapter == null) {
			activity.memberAdapter = new GroupMemberAdapter(activity, list, activity);
			activity.listView.setAdapter(activity.memberAdapter);
		} else {
			activity.memberAdapter.setVolunteers(list);
		}
	}
	
	/**
	 * A null id loads nothing. The task is kept in loadTask and bound to the cancel listener, so
	 * the cancelable dialog can reach it.
	 */
	private void loadGroups(String id, String page, String pageSize) {
		if(id != null) {
			loadTask = new VolunteerListLoadTask(this, id, page, pageSize);
			showProgress(getBaseContext().getString(R.string.schedule_group_wait), true, loadTask);
			loadTask.start();
		}
	}
	
	/**
	 * The dialog is created once; each call binds its cancel listener to the task passed on that
	 * call.
	 */
	private void showProgress(String message, boolean cancelable, StoppableThread task) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setOnCancelListener(new GroupTaskCancelListener(this, task)); 
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	static void resetPage(GroupManagerActivity activity) {
		activity.page = 1;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// Any OK result reloads, whatever the request code, always as page "1" with size "200".
		if(resultCode == RESULT_OK) 
			loadGroups(getIntent().getStringExtra("flightId"), String.valueOf(1), "200");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_btn_left: finish(); break;
		case R.id.top_btn_right: 
			Intent intent = new Intent(this, AddMenberActivity.class);
			intent.putExtra("flightId", getIntent().getStringExtra("flightId"));
			// Request code 1; onActivityResult does not check it.
			startActivityForResult(intent, 1);
			break;
		// The id to delete is read from dialogTitleView's tag. A null tag dismisses the dialog
		// without deleting.
		case R.id.dlt_btn_ok: 
			deleteDialog.dismiss();
			String memberId = (String)dialogTitleView.getTag();
			if(memberId != null) {
				showProgress(getString(R.string.schedule_del_volenteer_wait), false, null);
				new DeleteVolunteerThread(this, memberId).start();
			}
			break;
		case R.id.dlt_btn_cancel: deleteDialog.dismiss(); break;		
		}
	}
	
	Dialog deleteDialog;
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_manage);
		
		action = getIntent().getAction();
		((Button)findViewById(R.id.top_btn_left)).setOnClickListener(this);
		((Button)findViewById(R.id.top_btn_right)).setOnClickListener(this);
		((Button)findViewById(R.id.top_btn_right)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.top_title)).setText(getString(R.string.schedule_group_item_manager));
		
		dataRepository = ServiceLocator.getInstance().getService();
		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		emptyView = (TextView) findViewById(R.id.pmsm_tv_none);		
		emptyView.setText(getString(R.string.schedule_group_none));
		
		// Built here so the OK and cancel buttons share this activity's onClick. dialogTitleView
		// is kept so onClick can read its tag.
		if(deleteDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dlt_warn, null);
			dialogTitleView = (TextView)view.findViewById(R.id.dlt_tv_title);
			dialogTitleView.setText(getString(R.string.weibo_dialog_title));
			
			TextView textView = (TextView)view.findViewById(R.id.dlt_tv_warn);
			textView.setText(getString(R.string.schedule_del_volenteer_title));
			
			Button button = (Button)view.findViewById(R.id.dlt_btn_ok);			
			button.setOnClickListener(this);

			button = (Button)view.findViewById(R.id.dlt_btn_cancel);
			button.setOnClickListener(this);
			
			// The confirmation dialog wraps its content in both width and height.
			deleteDialog = new Dialog(this, R.style.ps_dlsc_style);
			deleteDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		// page is still 1 at this point, so the first load asks for page "1" with size "200".
		loadGroups(getIntent().getStringExtra("flightId"), String.valueOf(page), "200");
	}
}
