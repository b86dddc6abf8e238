/*
 * Attendance screen for one person, built from the "condition" bundle in the intent. That bundle
 * supplies the title choice (check_method 0 gives the scan title, any other value the ID-number
 * title), the name and the number. The check-in and check-out buttons call submitCheck with code 0
 * or 1. submitCheck shows a progress dialog that cannot be cancelled and runs SignRunnable on a
 * new thread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;

public class ConditionResultActivity extends Activity implements View.OnClickListener {
	Bundle extras;
	ProgressDialog progressDialog;
	private TextView nameView,numberView;
	private TextView checkInButton;
	private TextView checkOutButton;
	DataService dataRepository;
	/**
	 * The type passed to SignRunnable: 0 means check-in and 1 means check-out.
	 */
	private final int checkInCode = 0, checkOutCode = 1;
	
	private void submitCheck(final int type) {
		// On the first call the dialog is created and shown at once: indeterminate, not
		// cancelable, with no cancel listener. Later calls re-show the same dialog.
		if(progressDialog == null)
			progressDialog = ProgressDialog.show(this, "请稍等", "正在" + (type == checkInCode ? "签到":"签出") + "……", 
				true, false, null);
		else 
			progressDialog.show();
		
		new Thread(new SignRunnable(this, type)).start();		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.top_btn_left: finish(); break;
		case R.id.mpcc_btn_login:
			submitCheck(checkInCode); 
			break;
		case R.id.mpcc_btn_logout: 
			submitCheck(checkOutCode); 
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry the "condition" bundle; if it is missing, the getInt call below
		// throws NullPointerException.
		extras = getIntent().getBundleExtra("condition");
		
		setContentView(R.layout.activity_mpc_condition);
		((TextView)findViewById(R.id.top_title)).setText(extras.getInt("check_method") == 0 ? "扫描考勤" : "证件号考勤");
		((Button)findViewById(R.id.top_btn_left)).setOnClickListener(this);
		
		dataRepository = ServiceLocator.getInstance().getService();
		
		nameView = (TextView)findViewById(R.id.mpcc_name);
		nameView.setText(extras.getString("_userName"));
		
		numberView = (TextView) findViewById(R.id.mpcc_number);
		numberView.setText(extras.getString("cn"));
		
		checkInButton = (TextView) findViewById(R.id.mpcc_btn_login);
		checkInButton.setOnClickListener(this);
		
		checkOutButton = (TextView) findViewById(R.id.mpcc_btn_logout);
		checkOutButton.setOnClickListener(this);
	}
}
