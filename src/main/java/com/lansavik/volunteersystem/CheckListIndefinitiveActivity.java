/*
 * Lists unconfirmed check records and lets each one be deleted or confirmed. Records load on a
 * background thread behind a progress dialog. onCreate binds the shared checklist layout, gets the
 * DataService and calls loadData. Refresh and onRestart clear paging and load again.
 * runRecordAction picks a dialog message from the operation code and starts a RecordActionTask.
 * The title bar toggles a popup whose entries switch to the other check lists. Its listeners, the
 * loader and the action task are all built with this activity.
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
import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.List;

/**
 * Lists unconfirmed check records for the check type in the launching intent. Each record can be
 * deleted or confirmed in the background through runRecordAction.
 */
public class CheckListIndefinitiveActivity extends Activity implements View.OnClickListener {
	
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
	List<VolunteerProfile> items;
	IndefinitiveRecordAdapter adapter;

	/**
	 * Load state codes; loadData sets stateInit before each load.
	 */
	final private int stateInit = 0;
	final private int stateEmpty = 1;
	final private int stateLastPage = 2;
	final private int stateMorePages = 3;
	
	ProgressDialog cancelDialog;
	ProgressDialog loadDialog;
	
	/**
	 * Page size is fixed at 10. page is reset to 1 by refresh and onRestart.
	 */
	final private int pageSize = 10;
	int page = 1;
	int loadState;
	
	/**
	 * Operation codes for runRecordAction.
	 */
	final private int optDelete = 0;
	final private int optConfirm= 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 0 when the extras bundle lacks the key.
		checkType = getIntent().getExtras().getInt("FUCKYOU", 0);
		setContentView(R.layout.activity_mpc_checklist);
		context = this;
		backView = (TextView)findViewById(R.id.mpccl_tv_back);
		backView.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.mpccl_tv_title);
		titleView.setText("未确认考勤");
		titleLayout = (LinearLayout)findViewById(R.id.mpccl_ll_title);
		titleLayout.setOnClickListener(this);
		arrowView = (ImageView)findViewById(R.id.mpccl_iv_arrow);
		refreshView = (ImageView)findViewById(R.id.mpccl_iv_refresh);
		refreshView.setOnClickListener(this);
		hintView = (TextView)findViewById(R.id.mpccl_tv_hint);
		hintView.setText("未确认考勤：");
		noneView = (TextView)findViewById(R.id.mpccl_tv_none);
		listView =  (ListView)findViewById(R.id.mpccl_lv_list);
		
		// Fetched before loadData starts the loader thread that is given this activity.
		userManager = ServiceLocator.getInstance().getService();
		
		loadData();
	}
	
	final void loadData() {
		// Built once, with a cancel listener that is given this activity, and reused by every
		// later load.
		if(loadDialog == null){
			loadDialog = new ProgressDialog(context);
			loadDialog.setMessage("正在获取未确认考勤用户……");
			loadDialog.setOnCancelListener(new LoadCancelListener(this));
		}
		loadDialog.show();
		// Reset on each load so the loader starts from stateInit.
		loadState = stateInit;
		new Thread(new IndefinitiveListLoader(this)).start();
	}
	
	// Deletes or confirms an unconfirmed check record in the background.
	static void runRecordAction(CheckListIndefinitiveActivity activity, int operation, String logId, String projectId) {
		// Only optDelete (0) selects the delete label. Any other code, such as optConfirm (1),
		// selects the confirm label.
		String operationName;
		if(operation == activity.optDelete){
			operationName = "删除";
		} else {
			operationName = "确认";
		}
		// Created once and not cancelable, so back cannot close it while the request runs.
		if(activity.cancelDialog == null){
			activity.cancelDialog = new ProgressDialog(activity.context);
			activity.cancelDialog.setMessage("正在" + operationName + "未确认考勤记录……");
			activity.cancelDialog.setCancelable(false);
		} else {
			// The dialog is shared by both operations, so the message is rewritten on every call.
			// Without this, a confirm after a delete would still show the delete text.
			activity.cancelDialog.setMessage("正在" + operationName + "未确认考勤记录……");
		}
		activity.cancelDialog.show();
		// The task gets the raw operation code, logId and projectId, the same values used to
		// choose the message.
		new Thread(new RecordActionTask(activity, operation, logId, projectId)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mpccl_tv_back:
			// Hands checkType back to ManageProjectCheckActivity and finishes, so this screen leaves
			// the back stack.
			this.startActivity(new Intent(getBaseContext(), ManageProjectCheckActivity.class).putExtra("FUCKYOU", checkType));
			finish();
			break;
		case R.id.mpccl_iv_refresh:
			// Refresh starts over from page 1 and clears adapter and items before loading, so no
			// earlier rows stay in these fields.
			page = 1;
			adapter=null;
			if(items != null)
				items.clear();
			hintView.setText("未确认考勤：");
			loadData();
			break;
		case R.id.mpccl_ll_title:
			// The first tap builds and shows the popup, a tap while it shows dismisses it, and any
			// other tap shows it again.
			if (popupWindow == null) {
				View contentView = LayoutInflater.from(this).inflate(R.layout.pw_potions_check, null);
				
				TextView tv_toLogin = (TextView) contentView.findViewById(R.id.pw_tv_toLogin);
				tv_toLogin.setOnClickListener(new IndefinitiveToLoginClickListener(this));
				TextView tv_toLogoff = (TextView) contentView.findViewById(R.id.pw_tv_toLogoff);
				tv_toLogoff.setOnClickListener(new IndefinitiveToLogoffClickListener(this));
				TextView tv_indefinitive = (TextView) contentView.findViewById(R.id.pw_tv_indefinitive);
				tv_indefinitive.setOnClickListener(new IndefinitiveDismissClickListener(this));
				TextView tv_definitive = (TextView) contentView.findViewById(R.id.pw_tv_definitive);
				tv_definitive.setOnClickListener(new IndefinitiveToDefinitiveClickListener(this));
				TextView tv_cncheck = (TextView) contentView.findViewById(R.id.pw_tv_cncheck);
				View view = contentView.findViewById(R.id.view);
				// For checkType 100 the cncheck entry and its view are hidden and get no listener.
				if(checkType == 100){
					tv_cncheck.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				} else {
					tv_cncheck.setOnClickListener(new IndefinitiveToCNCheckClickListener(this));
				}
				
				// Matches the title bar's width and is focusable, since the fourth argument is
				// true.
				popupWindow = new PopupWindow(contentView,
						titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
				popupWindow.showAsDropDown(titleLayout, 0, 0);
				arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				// The dismiss listener is set only when the popup is created.
				popupWindow.setOnDismissListener(new IndefinitiveArrowResetDismissListener(this));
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
		// A return after the activity was stopped resets paging the same way refresh does, then
		// reloads.
		page = 1;
		adapter=null;
		if(items != null)
			items.clear();
		hintView.setText("未确认考勤：");
		loadData();
	}
	
	@Override
	protected void onStop() {
		// Dismisses an open popup so it does not stay shown after the activity stops.
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			}
		}
		super.onStop();
	}
	
}
