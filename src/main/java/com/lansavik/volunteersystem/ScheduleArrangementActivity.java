/*
 * Shows a list of schedules with a title popup that switches views, bottom buttons for select-all,
 * delete and confirm, and one shared warning dialog. loadSchedules empties the adapter, shows a
 * cancelable progress dialog and starts a ScheduleLoadTask. The static helpers selectTitle and
 * showScheduleList take the activity explicitly, so code outside it can switch the title and fill
 * the list. The dialog's OK button picks its action from the dialog's current title text, then
 * sends the selected keys to a remove or delete thread, or starts a confirm thread, depending on
 * scheduleMode. scheduleMode is null until onCreate sets it, and loadSchedules and the OK button
 * both call equals on it.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班安排页面
 *
 */
public class ScheduleArrangementActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set to this in onCreate; used for the toasts.
	 */
	Context context;

	private TextView backView;
	
	private LinearLayout titleLayout;
	
	TextView titleView;

	ImageView arrowView;
	
	/**
	 * Built on the first title tap and reused afterwards.
	 */
	PopupWindow popupWindow;
	
	TextView emptyHintView;
	
	LinearLayout bottomLayout;
	
	ListView listView;
	
	/**
	 * Stays null until the first non-empty list arrives.
	 */
	ScheduleArrangementAdapter adapter;
	
	private StoppableThread loadThread;
	
	ProgressDialog progressDialog;

	/**
	 * When the intent action equals the do_not_operate string, the title popup is disabled.
	 */
	String action;
	
	/**
	 * Built once and shared by the delete and confirm prompts.
	 */
	private Dialog confirmDialog;
	
	private TextView dialogTitleView;
	
	private TextView warnView;
	
	/**
	 * Its text doubles as the select-all toggle state read in onClick.
	 */
	TextView selectView;
	
	TextView selectedCountView;
	
	DataService dataSource;
	
	/**
	 * Set to schedulePlanKey in onCreate; delete uses ScheduleRemoveThread in that mode and
	 * ScheduleDeleteThread in any other mode.
	 */
	String scheduleMode = null;
	
	/** 排班计划 */
	private final String schedulePlanKey = "schedule_plan";
	/** 当前周临时 */
	private final String currentWeekTempKey = "viewCurrentWeekTemp";
	/** 当前月临时 */
	private final String currentMonthTempKey = "viewCurrentMonthTemp";
	/** 下一周临时 */
	private final String nextWeekTempKey = "viewNextWeekTemp";
	/** 下一月临时 */
	private final String nextMonthTempKey = "viewNextMonthTemp";

	/** 生成当前周 */
	private final String generateCurrentWeekKey = "generateCurrentWeek";
	/** 生成当前月 */
	private final String generateCurrentMonthKey = "generateCurrentMonth";
	/** 生成下一周 */
	private final String generateNextWeekKey = "generateNextWeek";
	/** 生成下一月 */
	private final String generateNextMonthKey = "generateNextMonth";
	
	/**
	 * 关闭选项弹窗并切换标题，排班计划页面隐藏底部按钮
	 */
	static void selectTitle(ScheduleArrangementActivity activity, String title) {
		// The popup closes first, then the title changes.
		activity.popupWindow.dismiss();
		activity.titleView.setText(title);
		// Only the plan title hides the bottom buttons; for example, switching to any other title
		// text shows them again.
		if (title.equals(activity.getString(R.string.schedule_plan_title))) {
			activity.bottomLayout.setVisibility(View.GONE);
		} else {
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示排班列表，列表为空时显示提示信息
	 */
	static void showScheduleList(ScheduleArrangementActivity activity, List list) {
		// A null list and an empty list are treated alike: the hint shows and the list hides,
		// while the adapter keeps its old items.
		if (list != null && list.size() != 0) {
			activity.emptyHintView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// The adapter is created on the first non-empty list, and later lists only replace its
			// items.
			if (activity.adapter == null) {
				activity.adapter = new ScheduleArrangementAdapter(activity, list, activity);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.setItems(list);
			}
		} else {
			activity.emptyHintView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示警告对话框
	 * @param mainTilte
	 * @param warnMesg
	 */
	final void showWarnDialog(String mainTilte, String warnMesg) {
		// The layout is inflated once and its title and message views are kept in fields, so later
		// calls only change the text.
		if (confirmDialog == null) {
			View layout = LayoutInflater.from(this).inflate(R.layout.dlt_warn, null);
			
			dialogTitleView = (TextView) layout.findViewById(R.id.dlt_tv_title);
			
			warnView = (TextView) layout.findViewById(R.id.dlt_tv_warn);
			
			Button okBtn = (Button) layout.findViewById(R.id.dlt_btn_ok);
			// Both buttons go to this activity's onClick, which tells them apart by id.
			okBtn.setOnClickListener(this);
			
			Button cancelBtn = (Button) layout.findViewById(R.id.dlt_btn_cancel);
			cancelBtn.setOnClickListener(this);
			
			confirmDialog = new Dialog(this, R.style.ps_dlsc_style);
			confirmDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		// onClick later compares this text with resource strings to choose the action, so callers
		// must pass those exact strings.
		dialogTitleView.setText(mainTilte);
		
		warnView.setText(warnMesg);
		
		confirmDialog.show();
	}
	
	/**
	  * 显示进度条
	  * @param message
	  * @param loaderThread
	  */
	private void showProgress(String message, boolean cancelable, StoppableThread loaderThread) {
		// A new dialog replaces the field on each call; delete and confirm pass a null thread and
		// make it non-cancelable.
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new ScheduleCancelListener(this, loaderThread));
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	/**
	  * 加载排班计划
	  */
	final void loadSchedules(boolean refresh) {
		// Old rows are cleared before the load so they do not show while it runs.
		if (adapter != null) {
			adapter.setItems(new ArrayList());
		}
		loadThread = new ScheduleLoadTask(this, refresh);
		// The plan mode gets its own waiting message.
		if (scheduleMode.equals(schedulePlanKey)) {
			showProgress(getString(R.string.schedule_plan_get_wait), true, loadThread);
		} else {
			showProgress(getString(R.string.schedule_get_wait), true, loadThread);
		}
		// The dialog is shown before the thread starts.
		loadThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 回调成功后重新加载
		if (resultCode == RESULT_OK) {
			System.out.println("回调加载");
			loadSchedules(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pmsa_tv_back:
			finish();
			break;
		case R.id.pmsa_ll_title:
			// The first tap inflates the options, wires each entry to its own listener and sizes
			// the popup to the title's width.
			if (popupWindow == null) {
				View potionsLayout = LayoutInflater.from(this).inflate(R.layout.pw_potions_schedule, null);

				TextView scheduleView = (TextView) potionsLayout.findViewById(R.id.pw_tv_schedule);
				scheduleView.setOnClickListener(new ScheduleFilterClickListener(this));

				TextView repeatScheduleView = (TextView) potionsLayout.findViewById(R.id.pw_tv_addSchedule);
				repeatScheduleView.setOnClickListener(new SchedulePublishClickListener(this));

                //本周排班
                TextView weekFilter = (TextView)potionsLayout.findViewById(R.id.pw_tv_addWeekSchedule);
                weekFilter.setOnClickListener(new ScheduleWeekFilterListener(this));
               
                //本月排班
                TextView monthFilter = (TextView)potionsLayout.findViewById(R.id.pw_tv_addMoothSchedule);
                monthFilter.setOnClickListener(new ScheduleMonthFilterListener(this));	
                
                //下周排班
                TextView nweekFilter = (TextView)potionsLayout.findViewById(R.id.pw_tv_addNWeekSchedule);
                nweekFilter.setOnClickListener(new ScheduleNextWeekFilterListener(this));
                
                //下月排班
                TextView nmonthFilter = (TextView)potionsLayout.findViewById(R.id.pw_tv_addNMoothSchedule);
                nmonthFilter.setOnClickListener(new ScheduleNextMonthFilterListener(this));	

		        // The fourth argument makes the popup focusable, so it takes touches and key
		        // events such as Back.
		        popupWindow = new PopupWindow(potionsLayout, titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
		        popupWindow.showAsDropDown(titleLayout, 0, 0);
		        // The arrow points up while the popup is open.
		        arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
		        
		        popupWindow.setOnDismissListener(new ScheduleDismissListener(this));
			} else {
				// Later taps toggle the same popup.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
			        popupWindow.showAsDropDown(titleLayout, 0, 0);
			        arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				}
			}
			break;
		case R.id.pmsa_rl_select:
			// Select-all, delete and confirm all need a non-empty adapter; otherwise only a toast
			// appears.
			if (adapter == null || adapter.getCount() <= 0) {
				Toast.makeText(context, getString(R.string.schedule_none), Toast.LENGTH_SHORT).show();
			} else {
				// If the button reads select-all, every item is selected and the label flips to
				// unselect-all; otherwise the reverse.
				if (selectView.getText().toString().equals(getString(R.string.schedule_plan_selectall))) {
					selectView.setText(getString(R.string.schedule_plan_unselectall));
					adapter.updateSelection(true);
				} else {
					selectView.setText(getString(R.string.schedule_plan_selectall));
					adapter.updateSelection(false);
				}
			}
			break;
		case R.id.pmsa_rl_delete:
			if (adapter == null || adapter.getCount() <= 0) {
				Toast.makeText(context, getString(R.string.schedule_none), Toast.LENGTH_SHORT).show();
			} else {
				showWarnDialog(getString(R.string.schedule_plan_deleteall), getString(R.string.schedule_plan_deleteall_msg));
			}
			break;
		case R.id.pmsa_rl_comfirm:
			if (adapter == null || adapter.getCount() <= 0) {
				Toast.makeText(context, getString(R.string.schedule_none), Toast.LENGTH_SHORT).show();
			} else {
				showWarnDialog(getString(R.string.schedule_plan_comfirmall), getString(R.string.schedule_plan_comfirmall_msg));
			}
			break;
		case R.id.dlt_btn_ok:
			// The dialog title shows which prompt was answered: the delete-all title or the
			// confirm-all title.
			if (dialogTitleView.getText().toString().equals(getString(R.string.schedule_plan_deleteall))) {
				if (scheduleMode.equals(schedulePlanKey)) {
					// The selected items' keys are joined into one string for the thread.
					String keys = adapter.joinSelectedKeys();
					new ScheduleRemoveThread(this, keys).start();
					// These progress dialogs are non-cancelable and are given no thread to stop.
					showProgress(getString(R.string.schedule_plan_del_wait), false, null);
				} else {
					String keys = adapter.joinSelectedKeys();
					new ScheduleDeleteThread(this, keys).start();
					showProgress(getString(R.string.schedule_del_wait), false, null);
				}
			} else if (dialogTitleView.getText().toString().equals(getString(R.string.schedule_plan_comfirmall))) {
				new ScheduleConfirmThread(this).start();
				showProgress(getString(R.string.schedule_plan_comfirm_wait), false, null);
			}
			// The dialog closes after either action, and also when the title matches neither
			// string.
			confirmDialog.dismiss();
			break;
		case R.id.dlt_btn_cancel:
			confirmDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pm_schedule_arrangement);
		
		action = this.getIntent().getAction();
		
		context = this;
		
		backView = (TextView) findViewById(R.id.pmsa_tv_back);
		backView.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.pmsa_tv_title);
		// The starting title is the plan title, so selectTitle's comparison sees the plan view at
		// start.
		titleView.setText(getString(R.string.schedule_plan_title));

		titleLayout = (LinearLayout) findViewById(R.id.pmsa_ll_title);
		
		arrowView = (ImageView) findViewById(R.id.pmsa_iv_arrow);
		// In do-not-operate mode the arrow is hidden and the title gets no listener, so the popup
		// can never open.
		if (action != null && action.equals(getString(R.string.do_not_operate))) {
			arrowView.setVisibility(View.GONE);
		} else {
			titleLayout.setOnClickListener(this);
		}
		
		emptyHintView = (TextView) findViewById(R.id.pmsa_tv_none);
		emptyHintView.setText(getString(R.string.schedule_plan_none));
		
		listView = (ListView) findViewById(R.id.pmsa_lv_schedule);
		
		bottomLayout = (LinearLayout) findViewById(R.id.pmsa_ll_bottom_btn);
		
		selectView = (TextView) findViewById(R.id.pmsa_tv_bottom_select);
		
		selectedCountView = (TextView) findViewById(R.id.bottom_setting_count_del);
		
		RelativeLayout selectLayout = (RelativeLayout) findViewById(R.id.pmsa_rl_select);
		selectLayout.setOnClickListener(this);
		
		RelativeLayout deleteLayout = (RelativeLayout) findViewById(R.id.pmsa_rl_delete);
		deleteLayout.setOnClickListener(this);
		
		RelativeLayout comfirmLayout = (RelativeLayout) findViewById(R.id.pmsa_rl_comfirm);
		comfirmLayout.setOnClickListener(this);
		
		dataSource = ServiceLocator.getInstance().getService();
		
		// The mode must be set before loadSchedules, which compares it.
		scheduleMode = schedulePlanKey;
		
		// The first load asks for a refresh; reloads from onActivityResult do not.
		loadSchedules(true);
	}

	

}
