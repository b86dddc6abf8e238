/*
 * Lists confirmed check records for the check type carried in the launching intent. Records load
 * on a background thread while a progress dialog shows. onCreate binds the shared checklist
 * layout, gets the DataService from ServiceLocator and calls loadData. The refresh button and
 * onRestart reset paging and call loadData again. The title bar toggles a popup whose entries each
 * have their own listener, and cancelDefinitiveCheck sends the cancel request for one record on
 * its own thread. Paging state, items and the views are package-visible, and every runnable and
 * listener is built with this activity.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class CheckListDefinitiveActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set to this activity in onCreate. The dialogs here and the static cancelDefinitiveCheck
	 * build their ProgressDialogs from it.
	 */
	Context context;
	DataService userManager;
	
	private TextView backView;
	private TextView titleView;
	private ImageView refreshView;
	private LinearLayout titleLayout;
	ImageView arrowView;
	
	ListView listView;
	TextView hintView;
	TextView noneView;
	
	View contentView;
	PopupWindow popupWindow;
	
	/**
	 * Read from the intent with a default of 0 and handed back to ManageProjectCheckActivity on
	 * back. A value of 100 hides the popup's cncheck entry.
	 */
	int checkType;
	List items;
	RecordListAdapter adapter;

	/**
	 * Load state codes; loadData writes stateInit before every load it starts.
	 */
	final private int stateInit = 0;
	final private int stateEmpty = 1;
	final private int stateLastPage = 2;
	final private int stateMorePages = 3;
	
	ProgressDialog cancelDialog;
	ProgressDialog loadDialog;
	
	/**
	 * Page size is fixed at 10. page starts at 1 and goes back to 1 on refresh and onRestart.
	 */
	final private int pageSize = 10;
	int page = 1;
	int loadState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 0 when the extras bundle has no such key.
		checkType = getIntent().getExtras().getInt("FUCKYOU", 0);
		setContentView(R.layout.activity_mpc_checklist);
		context = this;
		
		backView = (TextView)findViewById(R.id.mpccl_tv_back);
		backView.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.mpccl_tv_title);
		titleView.setText("已确认考勤");
		titleLayout = (LinearLayout)findViewById(R.id.mpccl_ll_title);
		titleLayout.setOnClickListener(this);
		arrowView = (ImageView)findViewById(R.id.mpccl_iv_arrow);
		refreshView = (ImageView)findViewById(R.id.mpccl_iv_refresh);
		refreshView.setOnClickListener(this);
		hintView = (TextView)findViewById(R.id.mpccl_tv_hint);
		hintView.setText("已确认考勤：");
		noneView = (TextView)findViewById(R.id.mpccl_tv_none);
		listView =  (ListView)findViewById(R.id.mpccl_lv_list);
		
		// The service is fetched before loadData, because the loader thread started there is given
		// this activity.
		userManager = ServiceLocator.getInstance().getService();
		
		loadData();
	}
	
	final void loadData() {
		// Built once and reused by later loads; its cancel listener is given this activity.
		if(loadDialog == null){
			loadDialog = new ProgressDialog(context);
			loadDialog.setMessage("正在获取已确认考勤用户……");
			loadDialog.setOnCancelListener(new CheckListCancelListener(this));
		}
		loadDialog.show();
		// Reset before the thread starts, so the loader begins from stateInit even after an
		// earlier load.
		loadState = stateInit;
		new Thread(new CheckListLoadRunnable(this)).start();
	}
	
	// Cancels a confirmed check record in the background.
	static void cancelDefinitiveCheck(CheckListDefinitiveActivity activity, String logId, String projectId) {
		// Created once and reused. setCancelable(false) keeps back presses from closing it while
		// the request runs.
		if(activity.cancelDialog == null){
			activity.cancelDialog = new ProgressDialog(activity.context);
			activity.cancelDialog.setMessage("正在取消已确认考勤……");
			activity.cancelDialog.setCancelable(false);
		}
		activity.cancelDialog.show();
		// The cancel request runs on its own thread. logId and projectId are passed through
		// unchanged.
		new Thread(new CheckListConfirmRunnable(activity, logId, projectId)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mpccl_tv_back:
			this.startActivity(new Intent(getBaseContext(), ManageProjectCheckActivity.class).putExtra("FUCKYOU", checkType));
			finish();
			break;
		case R.id.mpccl_iv_refresh:
			// Refresh starts over from page 1. It drops the adapter and empties items before
			// loadData, so nothing from earlier pages is left in these fields.
			page = 1;
			adapter=null;
			if(items != null)
				items.clear();
			hintView.setText("已确认考勤：");
			loadData();
			break;
		case R.id.mpccl_ll_title:
			// The first tap builds and shows the popup, a tap while it shows dismisses it, and any
			// later tap shows the same popup again.
			if (popupWindow == null) {
				View contentView = LayoutInflater.from(this).inflate(R.layout.pw_potions_check, null);
				
				TextView tv_toLogin = (TextView) contentView.findViewById(R.id.pw_tv_toLogin);
				tv_toLogin.setOnClickListener(new CheckListLoginClickListener(this));
				TextView tv_toLogoff = (TextView) contentView.findViewById(R.id.pw_tv_toLogoff);
				tv_toLogoff.setOnClickListener(new LogoffClickListener(this));
				TextView tv_indefinitive = (TextView) contentView.findViewById(R.id.pw_tv_indefinitive);
				tv_indefinitive.setOnClickListener(new IndefiniteClickListener(this));
				TextView tv_definitive = (TextView) contentView.findViewById(R.id.pw_tv_definitive);
				tv_definitive.setOnClickListener(new DismissClickListener(this));
				TextView tv_cncheck = (TextView) contentView.findViewById(R.id.pw_tv_cncheck);
				View view = contentView.findViewById(R.id.view);
				// For checkType 100 both the cncheck entry and the view with id view are hidden
				// and get no listener.
				if(checkType == 100){
					tv_cncheck.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				} else {
					tv_cncheck.setOnClickListener(new CheckClickListener(this));
				}
				
				// Matches the title bar's width. Passing true makes it focusable, so it takes
				// focus while it is open.
				popupWindow = new PopupWindow(contentView,
						titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
				popupWindow.showAsDropDown(titleLayout, 0, 0);
				arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				// The dismiss listener is attached only when the popup is created; later shows
				// reuse it.
				popupWindow.setOnDismissListener(new ArrowResetDismissListener(this));
			} else if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(titleLayout, 0, 0);
				arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Every return after the activity was stopped reloads from page 1, with the same reset as
		// the refresh button.
		page = 1;
		adapter=null;
		if(items != null)
			items.clear();
		hintView.setText("已确认考勤：");
		loadData();
	}
	
	@Override
	protected void onStop() {
		// Closes an open popup so it is not left showing once the activity is stopped.
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			}
		}
		super.onStop();
	}
	
}
