/*
 * Looks up a volunteer by the ID number typed into a field, or opens a scanning screen instead. A
 * search click shows a progress dialog, resets the shared fields searchResult, searchProgress and
 * searchFinished, and then starts two threads. CNCheckRunnable and CNCheckTimeoutTask each receive
 * the activity, so they share these fields with it. markSearchFinished sets the finish flag for a
 * given activity.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.ManagerInfo;

public class CNCheckActivity extends Activity implements View.OnClickListener {
	/**
	 * These are the possible values of searchResult. stateNone means no outcome has been recorded
	 * yet for the current search.
	 */
	final private int stateNone = -1, stateTimedOut = 0, stateNotFound = 1, stateFound = 2;
	EditText numberInput;
	DataService model;
	int searchResult;
	ManagerInfo client;
	int searchProgress;
	boolean searchFinished;
	ProgressDialog progressDialog;

	private Button searchButton;
	private Button scanButton;

	// Marks the running search as finished
	static void markSearchFinished(CNCheckActivity activity) {
		activity.searchFinished = true;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.mpccn_btn_searching:
			// Only an empty field is rejected. Input made only of spaces still starts a search.
			if (numberInput.getText().length() != 0) {
				// The dialog is built on the first search and reused for later ones. Because
				// setCancelable(false) is set, the back key cannot dismiss it, but the cancel
				// listener still runs if code calls cancel().
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("正在搜索志愿者……");
					progressDialog.setCancelable(false);
					progressDialog.setOnCancelListener(new CheckCancelListener(this));
				}
				progressDialog.show();
				// The fields are reset before either thread starts, so neither thread can see a
				// previous search's result, progress or finish flag.
				searchResult = stateNone;
				searchProgress = 0;
				searchFinished = false;
				new Thread(new CNCheckRunnable(this)).start();
				new Thread(new CNCheckTimeoutTask(this)).start();
			} else {
				Toast.makeText(getBaseContext(), "证件号不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.mpccn_btn_scanning:
			startActivity(new Intent(getBaseContext(), ScanCheckActivity.class));
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpc_cn_check);
		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);
		
		model = ServiceLocator.getInstance().getService();
		numberInput = (EditText) findViewById(R.id.mpccn_et_number);
		searchButton = (Button) findViewById(R.id.mpccn_btn_searching);
		searchButton.setOnClickListener(this);
		scanButton = (Button) findViewById(R.id.mpccn_btn_scanning);
		scanButton.setOnClickListener(this);
	}
}
