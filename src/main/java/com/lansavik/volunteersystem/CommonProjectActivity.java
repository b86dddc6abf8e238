/*
 * Shows a list of city projects loaded in the background for one area, with a dialog for picking a
 * different city. onCreate sets up the header for the login state and picks the area name and id.
 * With no intent action they come from saved preferences; otherwise they come from the
 * application-wide area values, or the city values when the area is "未知". It then calls loadData,
 * which shows a progress dialog and starts ProjectLoadRunnable. showCityDialog sets dialogShowing
 * and onRegionDialogClosed clears it. saveProvince stores a chosen area in both preferences and
 * VolunteerApplication, where onResume reads it back.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.VolunteerApiClient;
import com.lansavik.volunteersystem.model.LoginInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.List;
import java.util.Map;

public class CommonProjectActivity extends Activity {
	DataService dataRepository;
	Context context;
	ListView listView;
	View headerView,footerView;
	
	ProgressDialog progressDialog;
	private SharedPreferences preferences;
	String provinceName, provinceId;
	
	private Button topRightButton,topLeftButton;
	private TextView topTitle;

	ProjectResultAdapter adapter;
	/**
	 * page starts at 1; pageIndex is set back to 0 by every loadData call.
	 */
	int page = 1, pageIndex = 0;
	List items, choices;
	
	RadioGroup choiceGroup;
	
	Dialog choiceDialog;
	/**
	 * Set to true after the city dialog is shown, so showCityDialog does not build a second dialog
	 * over the first.
	 */
	boolean dialogShowing;
	
	RadioButton sampleButton;
	LinearLayout.LayoutParams itemParams, scrollParams;
	ScrollView choiceScrollView;
	TextView emptyView;
	
	Map cityMapA, cityMapB;
    
	private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateReady = 2;
    private final int stateFailed = 3;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * is always more than 2000 ms later, so it only shows the toast.
     */
    private long lastBackTime = 0;
	
	/**
	 * The progress dialog is created on the first call only, with ProjectListRefreshListener as
	 * its cancel handler; later calls just show it again. pageIndex is reset before the thread
	 * starts, so the runnable always begins from index 0.
	 */
	final void loadData() {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在加载城市最新动态...");
			progressDialog.setOnCancelListener(new ProjectListRefreshListener(this));
		}
		progressDialog.show();
		pageIndex = 0;
		new Thread(new ProjectLoadRunnable(this)).start();
	}
	
	// Builds the single-choice city dialog from the loaded choices and shows it, unless it is already showing.
	static void showCityDialog(CommonProjectActivity activity) {
		// A call while the dialog is showing does nothing. The flag is cleared only through
		// onRegionDialogClosed.
		if(!activity.dialogShowing) {
			// A new Dialog is built each time the guard passes, and it overwrites choiceGroup, the
			// layout params and choiceScrollView from any earlier one.
			activity.choiceDialog = new Dialog(activity.context, R.style.style_customized_dialog);
			View view = LayoutInflater.from(activity.context).inflate(R.layout.customized_dialog_single_choice, null);
			((TextView)view.findViewById(R.id.cdls_tv_title)).setText("当前城市");
			
			activity.choiceGroup = (RadioGroup)view.findViewById(R.id.cdls_rg_choices);
			activity.choiceGroup.setOnCheckedChangeListener(new RegionCheckedChangeListener(activity));
			
			activity.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The scroll area height is two thirds of the screen width, in integer math: width
			// 1080 gives 1080 * 2 / 3 = 720 px.
			activity.scrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
					((WindowManager)activity.context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth() * 2 / 3);
			activity.choiceScrollView = (ScrollView)view.findViewById(R.id.cdls_sv_scrollView);
			
			((Button)view.findViewById(R.id.cdls_btn_ok)).setOnClickListener(new ConfirmClickListener(activity));
			((Button)view.findViewById(R.id.cdls_btn_cancel)).setOnClickListener(new CancelClickListener(activity));
			
			// The dialog width is nine tenths of the screen width: 1080 gives 972 px. The height
			// wraps its content.
			activity.choiceDialog.setContentView(view, new LinearLayout.LayoutParams(
					((WindowManager)activity.context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth() * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Not cancelable, so the back key and touches outside do not dismiss it by default;
			// back key presses go to BackKeyListener, set below.
			activity.choiceDialog.setCancelable(false);
			
			// One RadioButton per entry in choices. Each one gets its index as its view id, so a
			// checked id equals that choice's position in choices.
			RadioButton[] buttons = new RadioButton[activity.choices.size()];
			for(int i = 0; i < buttons.length; i++) {
				buttons[i] = new RadioButton(activity.context);
				buttons[i].setId(i);
				// The transparent button drawable hides the radio circle, and the right-hand
				// drawable shows an arrow instead.
				buttons[i].setButtonDrawable(android.R.color.transparent);
				// Every element of choices must be a LoginInfo, or this cast throws
				// ClassCastException. The label is that element's getPassword() value.
				buttons[i].setText(((LoginInfo)activity.choices.get(i)).getPassword());
				buttons[i].setTextColor(Color.BLACK);
				buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tb_right_img_jump, 0);
				buttons[i].setPadding(20, 15, 20, 15);
				activity.choiceGroup.addView(buttons[i], activity.itemParams);
			}
			
			activity.choiceDialog.setOnKeyListener(new BackKeyListener(activity));
			
			// Long lists get a fixed-height scroll area
			if(activity.choices.size() <= 5)
				activity.choiceScrollView.setLayoutParams(activity.itemParams);
			else
				activity.choiceScrollView.setLayoutParams(activity.scrollParams);
			
			activity.choiceDialog.show();
			// Set only after show(), and only on this path.
			activity.dialogShowing = true;
			return;
		}
	}
	
	/**
	 * Only clears the flag; the dialog itself is not dismissed here.
	 */
	static void onRegionDialogClosed(CommonProjectActivity activity) {
		activity.dialogShowing = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_common_project);
		
		// Holds province_name and province_id, written by saveProvince and read below when there
		// is no intent action.
		preferences = getSharedPreferences("common_province", MODE_PRIVATE);
		
		if(VolunteerApplication.loggedIn) {
			//设置头部
			topRightButton = (Button)findViewById(R.id.top_btn_right);
			topLeftButton = (Button)findViewById(R.id.top_btn_left);
			topTitle = (TextView)findViewById(R.id.top_title);
			
			// Opened with an action: the left button becomes a back button that finishes the
			// screen, and the right button is made transparent. Without an action, both buttons
			// are hidden.
			if(getIntent().getAction() != null) {
				topRightButton.setTextColor(getResources().getColor(android.R.color.transparent));
				topRightButton.setBackgroundResource(getResources().getColor(android.R.color.transparent));
				topLeftButton.setTextColor(getResources().getColor(R.color.white));
				topLeftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tb_left_back));
				topLeftButton.setOnClickListener(new FinishClickListener(this));
				// The user name is left blank when it is the "未知" placeholder.
				topTitle.setText(String.format(getString(R.string.pattern_common_wellcome_title), 
						VolunteerApplication.userName.equals("未知") ? "":VolunteerApplication.userName));
			} else {				
				//设置头部
				topRightButton.setVisibility(View.GONE);
				topLeftButton.setVisibility(View.GONE);
				topTitle.setText(String.format(getString(R.string.pattern_common_wellcome_title_user), 
						VolunteerApplication.userName.equals("未知") ? "":VolunteerApplication.userName));
			}
		} else {				
			findViewById(R.id.top_btn_right).setOnClickListener(new LoginClickListener(this));
		}
		
		// No action: the saved area is used, defaulting to "广州市" and a fixed id, and it is copied
		// into VolunteerApplication. With an action, the area values are used unless areaName is
		// "未知", in which case the city values are used.
		if(getIntent().getAction() == null) {
			provinceName = preferences.getString("province_name", "广州市");
			provinceId = preferences.getString("province_id", "4028818811a15abe0111a1a517480004");
			VolunteerApplication.areaName = provinceName;
			VolunteerApplication.areaCode = provinceId;
		} else {			
			if(VolunteerApplication.areaName.equals("未知")) {
				provinceName = VolunteerApplication.cityName;
				provinceId = VolunteerApplication.cityCode;
			} else {
				provinceName = VolunteerApplication.areaName;
				provinceId = VolunteerApplication.areaCode;
			}
		}

		listView = (ListView) findViewById(R.id.layout_common_project_listview); 		
		listView.setOnItemClickListener(new ProjectItemClickListener(this));
		
		emptyView = (TextView)findViewById(R.id.layout_common_project_tv_none);		
		dataRepository = VolunteerApiClient.getInstance();
		
		// For a guest (not logged in), a manager is set on the client before loadData, so loading runs with
		// a current user in place.
		if(!VolunteerApplication.loggedIn) {
			ManagerInfo manager = new ManagerInfo();
			// This cast needs getInstance() to return a VolunteerApiClient. The guest manager's
			// name is the encodeField result for "000000".
			manager.setManagerName(((VolunteerApiClient)dataRepository).encodeField("000000"));
			dataRepository.setCurrentUser(manager);
		}
		
		loadData();
	}
		
	/**
	 * The application-wide area fields change right away. commit() then writes both keys
	 * synchronously, so the next onCreate without an action reads this area.
	 */
	public final void saveProvince(String name, String id) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("province_name", name);
		
		VolunteerApplication.areaName = name;
		VolunteerApplication.areaCode = id;
		
		editor.putString("province_id", id);
		editor.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logged in and with an intent action, back finishes this screen without the double-back
		// check.
		if(keyCode == KeyEvent.KEYCODE_BACK && VolunteerApplication.loggedIn && getIntent().getAction() != null) {
			finish();
			return true;
		}
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: with lastBackTime 0, a press at 10000 ms shows the toast and stores 10000.
			// A second press at 11500 ms (1500 ≤ 2000) exits; one at 12500 ms shows the toast
			// again.
			if(System.currentTimeMillis() - lastBackTime > 2000) {
				lastBackTime = System.currentTimeMillis();
				Toast.makeText(context, "请再按一次退出", Toast.LENGTH_SHORT).show();
				return true;
			} 
			// The logged-in flag is reset before System.exit(0), which ends the process.
			VolunteerApplication.loggedIn = false;
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs only when headerView exists and contains the message view. It rewrites the header
		// text with VolunteerApplication.areaName as of each resume.
		if(headerView != null && headerView.findViewById(R.id.item_list_view_heard_center_message) != null) {
			((TextView)headerView.findViewById(R.id.item_list_view_heard_center_message)).setText(
					String.format(getString(R.string.pattern_common_project_dynamic, 
					VolunteerApplication.areaName)));
		}
	}
}
