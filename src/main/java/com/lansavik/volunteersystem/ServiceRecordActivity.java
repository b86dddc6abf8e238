/*
 * Lists a volunteer's service records for one state, which comes from the intent's serviceState
 * extra: 1 is titled confirmed and any other value unconfirmed. loadRecords shows a progress
 * dialog and starts two threads, a ServiceRecordLoadTask and a ServiceRecordTimeoutTask, which
 * share loadState, loadFinished and waitedSeconds with the activity. markLoadFinished sets the
 * finished flag, and loadNextPage picks the page after the records held, so 25 records ask for
 * page 3. The title popup offers listeners for confirmed and unconfirmed records.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.MemberInfo;

import java.util.List;

/**
 * 志愿者服务记录
 *
 */
public class ServiceRecordActivity extends Activity implements View.OnClickListener {
	
	private Context context;
	
	private TextView backView;
	
	private LinearLayout titleLayout;
	
	private TextView titleView;

	ImageView arrowView;
	
	PopupWindow popupWindow;
	
	ServiceRecordAdapter adapter;
	
	View footerView;
	
	ListView listView;
	
	TextView emptyView;
	
	/** 当前的服务状态 */
	int serviceState;
	
	/** 加载服务记录进度条 */
	ProgressDialog progressDialog;
	
	
	/** 服务记录列表 */
	List<MemberInfo> records;
	
	DataService dataService;
	
	/** 已等待的秒数 */
	int waitedSeconds;
	
	/**
	 * Cleared at the start of each load and set by markLoadFinished.
	 */
	boolean loadFinished;
	int loadState;
	
	@Override
	protected void onStop() {
		// A popup that is still showing is closed when the screen stops.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		
		super.onStop();
	}
	
	/**
	  * 加载服务记录列表
	  */
	final void loadRecords(int state, int pageIndex) {
		// The dialog is built on the first load and reused afterwards.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在获取服务器记录……");
			// Because it is non-cancelable, Back cannot close it; the cancel listener runs only if
			// code cancels the dialog.
			progressDialog.setCancelable(false);
			progressDialog.setOnCancelListener(new ServiceRecordLoadCancelListener(this));
		}
		progressDialog.show();
		// The load state is reset before each load. The load task and the timeout task, which runs
		// on its own second thread, start from a load state of -1 and an unfinished flag.
		loadState = -1;
		loadFinished = false;
		new Thread(new ServiceRecordLoadTask(this, state, pageIndex)).start();
		// waitedSeconds is zeroed just before the timeout thread starts.
		waitedSeconds = 0;
		new Thread(new ServiceRecordTimeoutTask(this)).start();
	}

	/**
	 * 按给定服务状态加载下一页服务记录
	 */
	static void loadNextPage(ServiceRecordActivity activity, int state) {
		// Asks for the page after the records already loaded (10 a page), while the first load in onCreate passes 1.
		activity.loadRecords(state, activity.records.size() / 10 + 1);
	}

	static void markLoadFinished(ServiceRecordActivity activity) {
		// Static with the activity passed in, like loadNextPage.
		activity.loadFinished = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mdsr_tv_back:
			finish();
			break;
		case R.id.mdsr_ll_title:
			// The popup is built on the first tap, without the focusable argument used in
			// ScheduleArrangementActivity, and is reused after that.
			if (popupWindow == null) {
				View potionsLayout = LayoutInflater.from(this).inflate(R.layout.mdsr_pw_potions, null);
				
				TextView definitiveView = (TextView) potionsLayout.findViewById(R.id.mdsr_tv_definitive);
				definitiveView.setOnClickListener(new ConfirmedRecordsListener(this));
				TextView indefinitiveView = (TextView) potionsLayout.findViewById(R.id.mdsrtv_indefinitive);
				indefinitiveView.setOnClickListener(new UnconfirmedRecordsListener(this));
				
				popupWindow = new PopupWindow(potionsLayout, titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
		        popupWindow.showAsDropDown(titleLayout, 0, 0);
		        arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				
		        popupWindow.setOnDismissListener(new PopupDismissListener(this));
			} else {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
			        popupWindow.showAsDropDown(titleLayout, 0, 0);
			        arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从外部获取服务状态
		serviceState = getIntent().getExtras().getInt("serviceState");
		
		setContentView(R.layout.activity_service_record);
		
		context = this;
		
		backView = (TextView) findViewById(R.id.mdsr_tv_back);
		backView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.mdsr_tv_title);
		// The padded title text shows the state: 1 for confirmed, anything else unconfirmed.
		titleView.setText(serviceState == 1 ? "  已确认  " : "  未确认  ");
		
		titleLayout = (LinearLayout) findViewById(R.id.mdsr_ll_title);
		titleLayout.setOnClickListener(this);
		
		arrowView = (ImageView) findViewById(R.id.mdsr_iv_arrow);
		
		emptyView = (TextView) findViewById(R.id.mdsr_tv_none);
		
		listView = (ListView) findViewById(R.id.mdsr_lv_list);

		//获取服务访问接口
		dataService = ServiceLocator.getInstance().getService();
		
		// 加载服务记录
		loadRecords(serviceState, 1);
	}

	

}
