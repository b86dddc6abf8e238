/*
 * Shows one attendance record passed in by the caller and lets the user pick the hours and minutes
 * worked before submitting. onCreate reads the name, date and title from the "attendanceBean"
 * bundle extra. It also builds the hour labels (0 to 11) and minute labels (0 to 59) and wires
 * each picker through DialogHelper with the view it should fill. Submission goes through
 * submitAttendance, which reuses one non-cancelable progress dialog and starts
 * ManualCheckSubmitTask on a new thread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.ui.DialogHelper;

public class ManualCheckActivity extends Activity implements View.OnClickListener {
	private Context context;
	Bundle attendanceBundle;
	private TextView nameView;
	private TextView dateView;
	private TextView titleView;
	private RadioGroup choiceGroup;
	String checkType = "1";
	DataService dataManager;
	private DialogHelper pickerDialog;
	private Button submitButton;
	ProgressDialog progressDialog;
	private String[] hourOptions;
	private String[] minuteOptions;
	private LinearLayout hourLayout;
	TextView hourView;
	private LinearLayout minuteLayout;
	TextView minuteView;

	// Shows the progress dialog and submits the attendance on a worker thread.
	static void submitAttendance(ManualCheckActivity activity) {
		// Created once and reused across submissions; it is non-cancelable so the user can't
		// dismiss it while the worker runs.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("正在提交考勤……");
			activity.progressDialog.setCancelable(false);
		}
		// Shown before the thread starts so the dialog is up before the worker can report
		// anything.
		activity.progressDialog.show();
		new Thread(new ManualCheckSubmitTask(activity)).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle must be present; each text below reads one of its keys, and getString returns
		// null for a key that is missing.
		attendanceBundle = getIntent().getBundleExtra("attendanceBean");
		setContentView(R.layout.activity_mpc_manual);
		context = this;
		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);

		this.hourView = (TextView) findViewById(R.id.ib_cHour);
		this.minuteView = (TextView) findViewById(R.id.ib_cMinute);

		this.nameView = (TextView) findViewById(R.id.mpcmc_tv_name);
		nameView.setText(attendanceBundle.getString("_userName"));

		this.dateView = (TextView) findViewById(R.id.mpcmc_tv_date);
		dateView.setText(attendanceBundle.getString("date"));

		this.titleView = (TextView) findViewById(R.id.mpcmc_tv_title);
		titleView.setText(attendanceBundle.getString("title"));

		this.choiceGroup = (RadioGroup) findViewById(R.id.mpcmc_rg_choice);
		choiceGroup.setOnCheckedChangeListener(new ManualCheckRadioListener(
				this));

		this.hourLayout = ((LinearLayout) findViewById(R.id.ib_hour));
		this.hourLayout.setOnClickListener(this);

		this.minuteLayout = ((LinearLayout) findViewById(R.id.ib_minute));
		this.minuteLayout.setOnClickListener(this);

		this.submitButton = ((Button) findViewById(R.id.mpcmc_btn_submit));
		this.submitButton
				.setOnClickListener(new ManualCheckSubmitClickListener(this));
		dataManager = ServiceLocator.getInstance().getService();
		pickerDialog = new DialogHelper(context);
		// Twelve entries labelled 0 through 11, so a chosen index equals its hour count.
		this.hourOptions = new String[12];
		for (int i = 0; i < this.hourOptions.length; i++) {
			this.hourOptions[i] = i + "小时";
		}

		this.minuteOptions = new String[60];
		for (int i = 0; i < this.minuteOptions.length; i++)
			this.minuteOptions[i] = i + "分钟";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.ib_hour:
			// Passes hourView so the dialog has the view to update with the chosen label.
			pickerDialog.showSingleChoiceDialog("出勤小时", this.hourOptions,
					this.hourView);
			break;
		case R.id.ib_minute:
			pickerDialog.showSingleChoiceDialog("出勤分钟", this.minuteOptions,
					this.minuteView);
		default:
			break;
		}

	}
}
