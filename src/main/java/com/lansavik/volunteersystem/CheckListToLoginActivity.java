/*
 * Lists the records still waiting to sign in for the check type in the launching intent. They load
 * on a background thread behind a progress dialog. onCreate binds the shared checklist layout,
 * gets the DataService and calls loadData. Refresh and onRestart clear paging and reload. Tapping
 * the title toggles a popup whose entries switch between check lists. The loader, cancel listener
 * and popup listeners all receive this activity and share its package-visible fields.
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

public class CheckListToLoginActivity extends Activity implements View.OnClickListener {
	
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
	 * Taken from the intent with a default of 0 and returned to ManageProjectCheckActivity on
	 * back. A value of 100 hides the popup's cncheck entry.
	 */
	int checkType;
	List<VolunteerProfile> items;
	LoginRecordAdapter adapter;

	/**
	 * Load state codes; only stateInit is written here, at the start of each load.
	 */
	final private int stateInit = 0;
	final private int stateEmpty = 1;
	final private int stateLastPage = 2;
	final private int stateMorePages = 3;
	
	ProgressDialog loadDialog;
	
	/**
	 * Ten records per page. page starts at 1 and is reset to 1 on refresh and onRestart.
	 */
	final private int pageSize = 10;
	int page = 1;
	int loadState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses 0 when the bundle has no such key.
		checkType = getIntent().getExtras().getInt("FUCKYOU", 0);
		setContentView(R.layout.activity_mpc_checklist);
		context = this;
		backView = (TextView)findViewById(R.id.mpccl_tv_back);
		backView.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.mpccl_tv_title);
		titleView.setText("  待签到  ");
		titleLayout = (LinearLayout)findViewById(R.id.mpccl_ll_title);
		titleLayout.setOnClickListener(this);
		arrowView = (ImageView)findViewById(R.id.mpccl_iv_arrow);
		refreshView = (ImageView)findViewById(R.id.mpccl_iv_refresh);
		refreshView.setOnClickListener(this);
		hintView = (TextView)findViewById(R.id.mpccl_tv_hint);
		hintView.setText("待签到：");
		noneView = (TextView)findViewById(R.id.mpccl_tv_none);
		listView =  (ListView)findViewById(R.id.mpccl_lv_list);
		
		// The service is in place before loadData starts the loader that gets this activity.
		userManager = ServiceLocator.getInstance().getService();
		
		loadData();
	}
	
	final void loadData() {
		// The dialog and its cancel listener are created on the first load and reused afterwards.
		if(loadDialog == null){
			loadDialog = new ProgressDialog(context);
			loadDialog.setMessage("正在获取待签到用户……");
			loadDialog.setOnCancelListener(new LoginCancelListener(this));
		}
		loadDialog.show();
		// Each load begins with loadState at stateInit.
		loadState = stateInit;
		new Thread(new LoginListLoader(this)).start();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mpccl_tv_back:
			// Hands checkType back to ManageProjectCheckActivity and finishes this screen.
			this.startActivity(new Intent(context, ManageProjectCheckActivity.class).putExtra("FUCKYOU", checkType));
			finish();
			break;
		case R.id.mpccl_iv_refresh:
			// Refresh returns to page 1 and empties adapter and items before reloading, so earlier
			// pages do not remain in these fields.
			page = 1;
			adapter=null;
			if(items != null)
				items.clear();
			hintView.setText("待签到：");
			loadData();
			break;
		case R.id.mpccl_ll_title:
			// The first tap creates and shows the popup, a tap while it is open dismisses it, and
			// later taps reshow it.
			if (popupWindow == null) {
				View contentView = LayoutInflater.from(this).inflate(R.layout.pw_potions_check, null);
				
				TextView tv_toLogin = (TextView) contentView.findViewById(R.id.pw_tv_toLogin);
				tv_toLogin.setOnClickListener(new LoginDismissClickListener(this));
				TextView tv_toLogoff = (TextView) contentView.findViewById(R.id.pw_tv_toLogoff);
				tv_toLogoff.setOnClickListener(new LoginToLogoffClickListener(this));
				TextView tv_indefinitive = (TextView) contentView.findViewById(R.id.pw_tv_indefinitive);
				tv_indefinitive.setOnClickListener(new LoginToIndefinitiveClickListener(this));
				TextView tv_definitive = (TextView) contentView.findViewById(R.id.pw_tv_definitive);
				tv_definitive.setOnClickListener(new LoginToDefinitiveClickListener(this));
				TextView tv_cncheck = (TextView) contentView.findViewById(R.id.pw_tv_cncheck);
				View view = contentView.findViewById(R.id.view);
				// When checkType is 100 the cncheck entry and the view with id view are hidden and
				// left without a listener.
				if(checkType == 100){
					tv_cncheck.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				} else {
					tv_cncheck.setOnClickListener(new LoginToCNCheckClickListener(this));
				}
				
				// The popup is as wide as the title bar and focusable, because the last argument
				// is true.
				popupWindow = new PopupWindow(contentView,
						titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
				popupWindow.showAsDropDown(titleLayout, 0, 0);
				arrowView.setImageResource(R.drawable.tb_middle_arrow_up);
				// The dismiss listener is attached once, when the popup is created.
				popupWindow.setOnDismissListener(new LoginArrowResetDismissListener(this));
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
		// This reset runs before super.onRestart: page goes to 1, adapter and items are cleared,
		// and loadData starts a fresh load.
		page = 1;
		adapter=null;
		if(items != null)
			items.clear();
		hintView.setText("待签到：");
		loadData();
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		// An open popup is dismissed when the activity stops.
		if(popupWindow != null){
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			}
		}
		super.onStop();
	}
	
}
