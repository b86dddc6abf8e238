/*
 * Lists the schedules for VolunteerApplication.missionId and lets one be closed. loadFlights
 * starts FlightListTask behind a cancelable progress dialog. showFlights toggles between the list
 * and the empty view, rewrites each ActivityDetail into display form, and passes the list to the
 * adapter. closeFlight starts FlightCloseThread behind the same dialog, made non-cancelable.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ActivityDetail;

import java.util.List;

public class FlightManagerActivity extends Activity {
	ListView listView;
	TextView emptyView;
	FlightListAdapter flightAdapter;
	DataService dataRepository;
	ProgressDialog progressDialog;
	String action;
	
	private StoppableThread loadTask;
	
	/**
	 * A null id does nothing. Closing is non-cancelable, so no task is bound to the dialog.
	 */
	static void closeFlight(FlightManagerActivity activity, String id) {
		if(id != null) {
			activity.showProgress(activity.getBaseContext().getString(R.string.schedule_flight_close), false, null);
			new FlightCloseThread(activity, id).start();
		}
	}
	
	// Formats the loaded schedules for display and hands them to the list adapter
	static void showFlights(FlightManagerActivity activity, List list) {
		if(list.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		
		// Items are changed in place. Deadline and requirement go from "HH:mm:ss" to "HH:mm", so
		// "08:30:00" becomes "08:30". The contactPhone value goes from "yyyy-MM-dd kk:mm:ss" to
		// "yyyy-MM-dd".
		for(ActivityDetail schedule : (List<ActivityDetail>)list) {
			schedule.setDeadline(DateUtils.reformatDate("HH:mm:ss", "HH:mm", schedule.getDeadline()));
			schedule.setRequirement(DateUtils.reformatDate("HH:mm:ss", "HH:mm", schedule.getRequirement()));
			schedule.setContactPhone(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", schedule.getContactPhone()));
			// Description and organizer are wrapped in green font markup, then inserted into their
			// format strings.
			schedule.setDescription(String.format(activity.getString(R.string.schedule_item_limit), 
					"<font color=green>" + schedule.getDescription() + "</font>"));
			schedule.setOrganizer(String.format(activity.getString(R.string.schedule_item_monitor), 
					"<font color=green>" + schedule.getOrganizer() + "</font>"));
		}
		
		// The adapter is created on the first load only; later loads replace its data through
		// setFlights.
		if(activity.flightAdapter == null) {
			activity.flightAdapter = new FlightListAdapter(activity, list, activity);
			activity.listView.setAdapter(activity.flightAdapter);
		} else {
			activity.flightAdapter.setFlights(list);
		}
	}
	
	/**
	 * A null id loads nothing and shows no dialog. loadTask is stored so the cancel listener can
	 * be given the running task.
	 */
	final void loadFlights(String id) {
		if(id != null) {
			loadTask = new FlightListTask(this, id);
			showProgress(getBaseContext().getString(R.string.schedule_wait), true, loadTask);
			loadTask.start();
		}
	}
	
	/**
	 * The dialog is created once; each call binds its cancel listener to the task passed on that
	 * call.
	 */
	final void showProgress(String message, boolean cancelable, StoppableThread task) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setOnCancelListener(new TaskCancelListener(this, task)); 
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_manage);
		
		action = getIntent().getAction();
		((Button)findViewById(R.id.top_btn_left)).setOnClickListener(new CloseClickListener(this));
		((TextView)findViewById(R.id.top_title)).setText(getString(R.string.flight_manager));
		
		dataRepository = ServiceLocator.getInstance().getService();
		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		emptyView = (TextView) findViewById(R.id.pmsm_tv_none);
		emptyView.setText(getString(R.string.schedule_none));
		
		// If missionId is null, nothing is requested.
		loadFlights(VolunteerApplication.missionId);
	}
}
