/*
 * Hosts the app's main tabs: seven activity tabs under one TabHost, switched by a bottom
 * RadioGroup. Some tabs need a login: onCheckedChanged switches tabs only when the static loggedIn
 * flag is set or the target is the search or more tab, and onClick shows a login warning in the
 * other cases. The role flags decide whether the project-manager or the my-data button is hidden.
 * onCreate also sets up updateHandler and starts a background VersionCheckRunnable, and
 * showUpdateDialog offers the update prompt.
 */
package com.lansavik.volunteersystem;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.ui.WarnDialog;

public class MainTabsActivity extends TabActivity implements OnClickListener,
		OnCheckedChangeListener {
	private Context context;
	WarnDialog warnDialog;
	private TabHost tabHost;
	private RadioGroup radioGroup;
	private RadioButton projectManagerButton, myDataButton;
	/**
	 * Id of the button that was last made current; -1 means no button yet, so the first switch has
	 * nothing to re-enable.
	 */
	private int lastCheckedId = -1;
	private int clickedId;

	String downloadUrl;

	private TextView updateMessageView;
	Dialog updateDialog;

	/**
	 * The dialog is built once and reused, and only the message text is reset on each call. Its
	 * width is 6/7 of the screen width in integer math, so a 1080-pixel display gives 6480 / 7 =
	 * 925 pixels.
	 */
	public final void showUpdateDialog() {
		if (updateDialog == null) {
			updateDialog = new Dialog(context, R.style.style_customized_dialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			View messageView = inflater.inflate(
					R.layout.customized_dialog_warn, null);
			((TextView) messageView.findViewById(R.id.cdlw_tv_title))
					.setText("更新");
			updateMessageView = (TextView) messageView
					.findViewById(R.id.cdlw_tv_warn);

			((Button) messageView.findViewById(R.id.cdlw_btn_ok))
					.setOnClickListener(new UpdateConfirmListener(this));
			((Button) messageView.findViewById(R.id.cdlw_btn_cancel))
					.setOnClickListener(new UpdateDismissListener(this));

			updateDialog
					.setContentView(
							messageView,
							new ViewGroup.LayoutParams(
									getWindowManager().getDefaultDisplay()
											.getWidth() * 6 / 7,
									ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		updateMessageView.setText("检测到新版本，是否更新？");
		updateDialog.show();
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (VolunteerApplication.loggedIn
				|| checkedId == R.id.bnb_rb_tab_project_searching
				|| checkedId == R.id.bnb_rb_tab_more) {
			// The previously current button is re-enabled and turned white before the new one is
			// disabled, so exactly one button is locked at a time and it cannot be tapped again.
			RadioButton radioButton = (RadioButton) group
					.findViewById(lastCheckedId);
			if (radioButton != null) {
				radioButton.setTextColor(getResources().getColor(R.color.white));
				radioButton.setEnabled(true);
			}
			radioButton = (RadioButton) group.findViewById(checkedId);
			radioButton.setEnabled(false);
			radioButton.setTextColor(getResources().getColor(
					R.color.lightGreen));
			lastCheckedId = checkedId;
			// The tab is chosen by the button's visible text, so each button's label must match
			// one of the tab tags built in onCreate.
			tabHost.setCurrentTabByTag(radioButton.getText().toString());
		}
	}
	
	// onclick
	@Override
	public void onClick(View v) {
		clickedId = v.getId();
		// Allowed taps do nothing here, because switching is done in onCheckedChanged; only
		// blocked taps show the warning with a login action.
		if (VolunteerApplication.loggedIn
				|| clickedId == R.id.bnb_rb_tab_project_searching
				|| clickedId == R.id.bnb_rb_tab_more) {

		} else {
			if (warnDialog == null) {
				warnDialog = new WarnDialog(this);
			}
			warnDialog.showWarn(getString(R.string.common_project_logintitle),
					getString(R.string.common_project_loginwaring),"登录",new LogoutClickListener(this));
			return;
		}
	}

	/***** 接口 ****/
	DataService dataService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dataService = ServiceLocator.getInstance().getService();
		context = this;
		setContentView(R.layout.activity_main_tabs);
		tabHost = getTabHost();

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_manager))
				 .setIndicator(getString(R.string.tab_manager))
				 .setContent(new Intent(this, ProjectManagerActivity.class)));

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_zone))
				 .setIndicator(getString(R.string.tab_zone))
				 .setContent(new Intent(this, MyWeiboActivity.class)));

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_project))
				 .setIndicator(getString(R.string.tab_project))
				 .setContent(new Intent(this, MyProjectActivity.class)));

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_search))
				 .setIndicator(getString(R.string.tab_search))
				 .setContent(new Intent(this, ProjectSearchingActivity.class)));

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_data))
				 .setIndicator(getString(R.string.tab_data))
				 .setContent(new Intent(this, MyDataActivity.class)));

		 tabHost.addTab(tabHost
				 .newTabSpec(getString(R.string.tab_more))
				 .setIndicator(getString(R.string.tab_more))
				 .setContent(new Intent(this, MoreActivity.class)));
		 
		 // This tab has no matching radio button; it is the start tab, and the user can leave it
		 // only through the buttons.
		 tabHost.addTab(tabHost
				 .newTabSpec("common_project_space")
				 .setIndicator("common_project_space")
				 .setContent(new Intent(this, CommonProjectActivity.class)));
		 
		 
		 radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		 radioGroup.setOnCheckedChangeListener(this);
		 // Every child of the group gets the click listener, so tapping any button runs the login
		 // check in onClick.
		 for (int i = 0; i < radioGroup.getChildCount(); i++) {
		 radioGroup.getChildAt(i).setOnClickListener(this);
		 }

		projectManagerButton = (RadioButton) findViewById(R.id.bnb_rb_tab_project_manager);
		myDataButton = (RadioButton) findViewById(R.id.bnb_rb_tab_my_data);

		// 未登录，隐藏项目管理
		if (!VolunteerApplication.loggedIn) {
			projectManagerButton.setVisibility(View.GONE);
		} else if (VolunteerApplication.isManager) {
			// 隐藏我的数据
			myDataButton.setVisibility(View.GONE);
		} else {
			// 隐藏项目管理
			projectManagerButton.setVisibility(View.GONE);
		}

		tabHost.setCurrentTabByTag("common_project_space");
		
		// The handler is made on the main thread before the version-check thread starts.
		updateHandler = new UpdateHandler(this);
		new Thread(new VersionCheckRunnable(this)).start();

	}

	Handler updateHandler;
	
	
}
