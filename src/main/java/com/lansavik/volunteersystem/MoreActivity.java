/*
 * Builds the "more" settings screen. onCreate looks up each row and button and hides the rows that
 * depend on the static VolunteerApplication flags isManager and loggedIn. Every click goes to
 * onClick, which either opens another activity, loads a district map through DataService to fill a
 * single-choice province dialog, or starts a background version check behind a progress dialog.
 * saveProvince writes a province both to the "common_province" preferences and to
 * VolunteerApplication's static areaName and areaCode, and onResume reads those statics back into
 * the city and dynamic labels. Back must be pressed twice within two seconds to end the process.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.LoginInfo;

import java.util.List;
import java.util.Map;

public class MoreActivity extends Activity implements View.OnClickListener {

	// 成员属性
	private RelativeLayout rlMyData; // 我的资料
	private RelativeLayout rlCallForHelp; // 紧急呼救
	private RelativeLayout rlHelpQuestion; // 帮助/问题
	private RelativeLayout rlCity; // 当前城市
	private RelativeLayout rlDynamic; // 本省动态
	private RelativeLayout rlAbout; // 关于
	private RelativeLayout rlUpdate; // 版本更新
	private Button btnExit; // 退出程序
	private Button btnLogout; // 退出帐号
	TextView tvCity; // 当前城市信息
	TextView tvDynamic; // 本省动态信息
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
	 * so the first press always only warns.
	 */
	private long lastBackPressTime; // 二次点击退出标记
	Dialog cityDialog; // 城市选择对话框
	RadioGroup cityChoicesGroup; // 城市选择对话框的选项容器
	RadioButton cityRadio; // 城市选择对话框的选项
	Dialog updateDialog; // 更新对话框
	ProgressDialog updateProgress;
	private TextView updateMessage; // 更新对话框提示消息
	Context context; // 上下文
	/**
	 * Set to true once showCityDialog has shown the dialog; while it is true, showCityDialog
	 * builds nothing, so a new dialog appears only after this flag is cleared.
	 */
	boolean cityDialogShowing; // 城市选择对话框状态
	/**
	 * Province entries taken from cityMap under the key "中国"; the list size sets how many radio
	 * buttons the dialog gets, and each entry's index becomes its button id.
	 */
	List<LoginInfo> cities; // 城市列表
	Map cityMap; // 城市列表数据集
	DataService dataStore; // 数据访问层
	ScrollView cityScrollView;
	/**
	 * choiceParams is full width with wrap-content height; scrollParams is full width with a fixed
	 * height of two thirds of the screen width. Both are rebuilt each time the dialog is built.
	 */
	LinearLayout.LayoutParams choiceParams,
			scrollParams;
	/**
	 * Private "common_province" preferences, which saveProvince writes the chosen province into.
	 */
	private SharedPreferences prefs; // 本地偏好设置
	String downloadUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 配置资源
		setContentView(R.layout.activity_more);
		context = this;

		// 我的资料
		rlMyData = (RelativeLayout) findViewById(R.id.m_rl_my_Data);
		rlCallForHelp = (RelativeLayout) findViewById(R.id.m_rl_callForHelp);
		rlHelpQuestion = (RelativeLayout) findViewById(R.id.m_rl_help_question);
		// Non-managers lose the "my data" row, and the call-for-help row takes the ib_first
		// background in its place.
		if (VolunteerApplication.isManager) {
			rlMyData.setOnClickListener(this);
		} else {
			rlMyData.setVisibility(View.GONE);
			rlCallForHelp.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ib_first));
		}

		// 紧急呼救
		rlCallForHelp.setOnClickListener(this);

		// 帮助/问题
		rlHelpQuestion.setOnClickListener(this);

		// 当前城市
		rlCity = (RelativeLayout) findViewById(R.id.m_rl_city);
		rlCity.setOnClickListener(this);
		tvCity = (TextView) findViewById(R.id.m_tv_city);
		// The label uses cityName when areaName equals the literal "未知", and areaName otherwise;
		// tvDynamic and onResume apply the same rule.
		System.out
				.println("当前城市("
						+ (VolunteerApplication.areaName.equals("未知") ? VolunteerApplication.cityName
								: VolunteerApplication.areaName) + ")");
		tvCity.setText("当前城市("
				+ (VolunteerApplication.areaName.equals("未知") ? VolunteerApplication.cityName
						: VolunteerApplication.areaName) + ")");

		// 本省动态
		rlDynamic = (RelativeLayout) findViewById(R.id.m_rl_dynamic);
		tvDynamic = (TextView) findViewById(R.id.m_tv_dynamic);
		// When not logged in, the dynamic row is hidden and the city row takes the ib_last
		// background.
		if (!VolunteerApplication.loggedIn) {
			rlDynamic.setVisibility(View.GONE);
			rlCity.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ib_last));
		} else {
			tvDynamic.setText(String.format(
					getString(R.string.pattern_more_province_dynamic),
					VolunteerApplication.areaName.equals("未知") ? VolunteerApplication.cityName
							: VolunteerApplication.areaName));
		}
		rlDynamic.setOnClickListener(this);

		// 关于
		rlAbout = (RelativeLayout) findViewById(R.id.m_rl_about);
		rlAbout.setOnClickListener(this);

		// 版本更新
		rlUpdate = (RelativeLayout) findViewById(R.id.m_rl_update);
		rlUpdate.setOnClickListener(this);

		// 退出程序
		btnExit = (Button) findViewById(R.id.m_btn_exit);
		btnExit.setOnClickListener(this);

		// 退出帐号
		btnLogout = (Button) findViewById(R.id.m_btn_logout);
		btnLogout.setOnClickListener(this);

		// 获取数据层实例
		dataStore = ServiceLocator.getInstance().getService();

		// 系统版本高于2.3时重设线程策略:主线程中的磁盘/网络操作只记录日志
		String release = Build.VERSION.RELEASE;
		// Only the first three characters of the release string are parsed, e.g. "4.4.2" becomes
		// "4.4", giving 4.4, which is above 2.3, so the policies below are installed.
		float ver = Float.valueOf(release.substring(0,
				Math.min(3, release.length())).trim());
		if (ver > 2.3) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			// penaltyDeath ends the process after logging whenever a leaked SQLite object is
			// detected.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}

		prefs = getSharedPreferences("common_province",
				Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_rl_my_Data: // 点击:我的资料
			startActivity(new Intent(this.getBaseContext(),
					MyDataActivity.class));
			break;
		case R.id.m_rl_callForHelp: // 点击:紧急呼救
			startActivity(new Intent(this.getBaseContext(),
					CallForHelpActivity.class));
			break;
		case R.id.m_rl_city: // 点击:当前城市
			// The district map is fetched at most once per activity instance and reused on later
			// clicks; a null result leaves the cache empty, so the next click tries again.
			if (cityCache == null) {
				cityCache = dataStore.getDistricts("中国",
						"40288188119c102f01119cadc42d01d0", 100, context);
			}
			cityMap = cityCache;
			if (cityMap != null) {
				cities = (List) cityMap.get("中国");
			}
			// If the map or its "中国" entry is missing, a toast reports the failure and no dialog
			// opens.
			if (cities == null) {
				Toast.makeText(context, "获取地区列表失败", Toast.LENGTH_LONG).show();
				break;
			}

			showCityDialog();
			break;
		case R.id.m_rl_dynamic: // 点击:本省动态
			Intent dynamicIntent = new Intent(this,
					CommonProjectActivity.class);
			dynamicIntent.setAction("com.lansavik.volunteersystem.CommonProjectActivity");
			startActivity(dynamicIntent);
			break;
		case R.id.m_rl_update:// 点击:版本更新
			// The progress dialog is created on the first click and reused afterwards; its cancel
			// handling lives in UpdateCancelListener, which is given this activity.
			if (updateProgress == null) {
				updateProgress = new ProgressDialog(context);
				updateProgress.setMessage("正在检测新版本……");
				updateProgress
						.setOnCancelListener(new UpdateCancelListener(this));
			}
			updateProgress.show();
			// 在后台线程检测新版本
			new Thread(new VersionCheckTask(this)).start();
			break;
		case R.id.m_rl_about: // 点击:关于
			startActivity(new Intent(this.getBaseContext(),
					AboutActivity.class));
			break;
		case R.id.m_rl_help_question: // 点击:帮助/问题
			startActivity(new Intent(this.getBaseContext(),
					HelpAndQuestionActivity.class));
			break;
		case R.id.m_btn_exit: // 点击:退出程序
			// 将程序全局状态置为false:未开启
			VolunteerApplication.loggedIn = false;
			System.exit(0);
			break;
		case R.id.m_btn_logout: // 点击:退出帐号
			// The current user is cleared first, then LoginActivity opens with action "change",
			// and finish removes this screen from the back stack.
			dataStore.setCurrentUser(null);
			Intent logoutIntent = new Intent(getBaseContext(),
					LoginActivity.class);
			logoutIntent.setAction("change");
			startActivity(logoutIntent);
			finish();
			break;
		}
	}

	// 切换城市对话框缓存
	private Map cityCache;

	// 展示城市切换对话框(仅限省级)
	private void showCityDialog() {
		// The dialog is rebuilt from the current cities list every time the flag is false.
		if (!cityDialogShowing) {
			cityDialog = new Dialog(context,
					R.style.style_customized_dialog);
			View dv = LayoutInflater.from(context).inflate(
					R.layout.customized_dialog_single_choice, null);

			// 设置对话框标题
			TextView tvTitle = (TextView) dv.findViewById(R.id.cdls_tv_title);
			tvTitle.setText("当前城市");

			// 设置选项
			cityChoicesGroup = (RadioGroup) dv
					.findViewById(R.id.cdls_rg_choices);
			cityChoicesGroup.setOnCheckedChangeListener(new MoreRadioListener(this));
			choiceParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);

			// For example, a screen 720 px wide gives a scroll area 480 px tall.
			scrollParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					wm.getDefaultDisplay().getWidth() * 2 / 3);
			// 设定高度为屏宽的2/3,可滚动显示更多
			cityScrollView = (ScrollView) dv
					.findViewById(R.id.cdls_sv_scrollView);

			// 确定按钮
			Button btnOK = (Button) dv.findViewById(R.id.cdls_btn_ok);
			btnOK.setOnClickListener(new CitySelectListener(this));

			// 取消按钮
			Button btnCancel = (Button) dv.findViewById(R.id.cdls_btn_cancel);
			btnCancel.setOnClickListener(new ClearSelectionListener(this));

			// 配置对话框资源
			cityDialog.setContentView(dv, new LinearLayout.LayoutParams(
					wm.getDefaultDisplay().getWidth() * 9 / 10,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// Back and outside touches cannot dismiss the dialog; closing goes through the buttons
			// or MoreCityBackKeyListener.
			cityDialog.setCancelable(false);

			// 取得获取省份列表
			RadioButton[] rb = new RadioButton[cities.size()];
			for (int i = 0; i < rb.length; i++) {
				rb[i] = new RadioButton(context);
				rb[i].setId(i);
				// A transparent button drawable hides the radio circle, and the arrow drawable on
				// the right marks each row.
				rb[i].setButtonDrawable(android.R.color.transparent);
				rb[i].setText(cities.get(i)
						.getPassword());
				rb[i].setTextColor(Color.BLACK);
				rb[i].setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.tb_right_img_jump, 0);
				rb[i].setPadding(20, 15, 20, 15);
				cityChoicesGroup.addView(rb[i], choiceParams);
			}

			// 设置按键监听
			cityDialog.setOnKeyListener(new MoreCityBackKeyListener(this));

			// 设定对话框显示行数
			if (cities.size() <= 5) {
				// 不超过5行,则行高为实际高度
				cityScrollView.setLayoutParams(choiceParams);
			} else {
				cityScrollView.setLayoutParams(scrollParams);
			}

			// 展示对话框
			cityDialog.show();
			cityDialogShowing = true;
		}
	}

	/**
	 * 提示更新对话框
	 */
	public final void showUpdateDialog() {
		// The dialog and its views are built once and kept; only the message text is set again on
		// each call.
		if (updateDialog == null) {
			// 获取新的对话框实例(带样式的)
			updateDialog = new Dialog(context,
					R.style.style_customized_dialog);
			// 获取更新的自定义对话框布局
			View dv = LayoutInflater.from(context).inflate(
					R.layout.customized_dialog_warn, null);
			// 设置对话框标题
			TextView tvTitle = (TextView) dv.findViewById(R.id.cdlw_tv_title);
			tvTitle.setText("更新");
			// 设置提示消息
			updateMessage = (TextView) dv.findViewById(R.id.cdlw_tv_warn);

			Button btnOK = (Button) dv.findViewById(R.id.cdlw_btn_ok);
			btnOK.setOnClickListener(new OpenUpdateClickListener(this));

			Button btnCancel = (Button) dv.findViewById(R.id.cdlw_btn_cancel);
			btnCancel.setOnClickListener(new DismissUpdateClickListener(this));

			// 配置对话框资源
			updateDialog.setContentView(
					dv,
					new LinearLayout.LayoutParams(
							getWindowManager().getDefaultDisplay().getWidth() * 6 / 7,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// 同步设置提示消息
		updateMessage.setText("检测到新版本，是否更新？");
		updateDialog.show();
	}

	/**
	 * 保存省份信息
	 * 
	 * @param name
	 *            省份名称
	 * @param id
	 *            省份id
	 */
	public final void saveProvince(String name, String id) {
		// The province is stored in the preferences and in the VolunteerApplication statics, so
		// onResume and later screens see it at once; commit writes synchronously, and its result
		// is not checked.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("province_name", name);
		VolunteerApplication.areaName = name;

		VolunteerApplication.areaCode = id;
		editor.putString("province_id", id);

		editor.commit();
	}

	/**
	 * 退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A press more than 2000 ms after the last warning shows the toast again and restarts
			// the window; a second press inside the window clears loggedIn and exits.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 将程序全局状态置为false:未开启
				VolunteerApplication.loggedIn = false;
				System.exit(0);
			}
			// Back is handled here, so the default back behaviour never runs on this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The labels are refreshed on every resume because areaName may have changed while another
		// screen or the province dialog was in use.
		tvCity.setText("当前城市("
				+ (VolunteerApplication.areaName.equals("未知") ? VolunteerApplication.cityName
						: VolunteerApplication.areaName) + ")");
		tvDynamic.setText(String.format(
				getString(R.string.pattern_more_province_dynamic),
				VolunteerApplication.areaName.equals("未知") ? VolunteerApplication.cityName
						: VolunteerApplication.areaName));
	}
}
