/*
 * Shows the current user's profile. onCreate binds the views, takes the user from
 * DataService.currentUser(), shows a cancelable loading dialog and starts MyDataLoadThread.
 * refreshData copies the ManagerInfo fields into the labels, the medal and the star row.
 * loadPersonalRank, refreshRecentRecords and loadHeadImage each start their own worker thread on a
 * fixed view. Editing goes through MyDataModifyActivity, whose result either forces a fresh login
 * or reloads the user. onRestart also sends the user to login whenever
 * VolunteerApplication.profileChanged is set.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

public class MyDataActivity extends Activity implements View.OnClickListener {

	private Context context; // 上下文
	DataService dataStore; // 数据访问层
	/**
	 * Handles to the worker threads; each is assigned by the method that starts it (infoLoader in
	 * onCreate, rankLoader in loadPersonalRank, recordLoader in refreshRecentRecords).
	 */
	StoppableThread rankLoader, infoLoader, recordLoader; // 当前用户排名、用户信息、服务记录各自独立加载
	ProgressDialog loadingDialog; // 获取用户信息加载框
	/**
	 * Taken from dataStore in onCreate and again after an edit returns; refreshData does nothing
	 * while it is null.
	 */
	ManagerInfo user; // 当前用户

	// 成员属性(服务信息)
	private TextView nameView, serverView, scoreView, vScoreView;
	// 成员属性(类型,图像):勋章,星级态
	private ImageView medalImage, starImages[];
	// 成员属性(基本信息):昵称,性别,邮箱,联系电话,工作单位,志愿服务时长
	private TextView nameTextView, genderView, emailView, phoneView, workUnitView, volunteerTimeView;
	private long lastBackPressTime; // 二次点击退出标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// "我的资料"界面
		setContentView(R.layout.activity_my_data);
		context = this;

		// 标题
		Button btnLeft = (Button) findViewById(R.id.top_btn_left);
		Button btnRight = (Button) findViewById(R.id.top_btn_right);
		btnRight.setOnClickListener(this);
		// Only managers get a working left button, which finishes this screen; for others it is
		// INVISIBLE, so it still keeps its place in the layout.
		if (VolunteerApplication.isManager) {
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(this);
		} else {
			btnLeft.setVisibility(View.INVISIBLE);
		}

		// 星级态
		starImages = new ImageView[5];
		starImages[0] = (ImageView) findViewById(R.id.data_star_1);
		starImages[1] = (ImageView) findViewById(R.id.data_star_2);
		starImages[2] = (ImageView) findViewById(R.id.data_star_3);
		starImages[3] = (ImageView) findViewById(R.id.data_star_4);
		starImages[4] = (ImageView) findViewById(R.id.data_star_5);

		// 基本信息区
		nameTextView = (TextView) findViewById(R.id.md_tb_name);
		genderView = (TextView) findViewById(R.id.md_tb_gender);
		emailView = (TextView) findViewById(R.id.md_tb_email);
		phoneView = (TextView) findViewById(R.id.md_tb_phoneNumber);
		workUnitView = (TextView) findViewById(R.id.md_tb_workUnit);
		volunteerTimeView = (TextView) findViewById(R.id.md_tb_volunteerTime);

		// 服务信息区
		nameView = (TextView) findViewById(R.id.md_tv_name);
		serverView = (TextView) findViewById(R.id.md_tv_server);
		scoreView = (TextView) findViewById(R.id.md_tv_myScore);
		vScoreView = (TextView) findViewById(R.id.md_tv_myVScore);

		// 勋章
		medalImage = (ImageView) findViewById(R.id.md_tv_medal);

		// 服务记录
		RelativeLayout serviceRecordRow = (RelativeLayout) findViewById(R.id.md_rl_serviceRecord);
		serviceRecordRow.setOnClickListener(this);

		// 获取用户信息
		dataStore = ServiceLocator.getInstance().getService();
		user = dataStore.currentUser();

		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage(getString(R.string.getinfo_wait));
			loadingDialog.setCancelable(true);
			// Cancelling the loading dialog is handled by MyDataCancelListener, which is given
			// this activity.
			loadingDialog.setOnCancelListener(new MyDataCancelListener(this));
		}
		loadingDialog.show();

		// 启用独立线程获取用户信息
		infoLoader = new MyDataLoadThread(this);
		infoLoader.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.top_btn_right:
			// Request code 0; the edit screen's outcome is handled in onActivityResult.
			startActivityForResult(new Intent(this, MyDataModifyActivity.class), 0);
			break;
		case R.id.md_rl_serviceRecord:
			// ServiceRecordActivity is opened with the extra serviceState set to 1.
			startActivity(new Intent(getBaseContext(), ServiceRecordActivity.class).putExtra("serviceState", 1));
			break;
		}
	}

	/**
	 * 填充界面数据
	 */
	final void refreshData() {
		if (user == null) {
			return;
		}
		// The medal shows only when the position string equals "3"; otherwise it is removed from
		// the layout.
		if (user.getPosition().equals("3")) { // 获得勋章
			medalImage.setVisibility(View.VISIBLE);
			medalImage.setImageResource(R.drawable.md_tv_medal);
		} else { // 无勋章
			medalImage.setVisibility(View.GONE);
		}
		nameTextView.setText(user.getDepartment());
		nameView.setText(user.getDepartment());
		// 时长不少于100时前置一个空格
		int serveTime = user.getAge() / 60;
		if (serveTime >= 100) {
			serverView.setText(" " + String.format(getString(R.string.data_online_long), user.getAge() / 60));
		} else {
			serverView.setText(String.format(getString(R.string.data_online_long), user.getAge() / 60));
		}
		// One star per full 100 hours, capped at five by the i < 5 check: 125 hours lights star 0,
		// and 650 hours gives 6 but lights only stars 0 to 4.
		if (serveTime > 0) {
			int starsCount = serveTime / 100;
			for (int i = 0; i < starsCount; ++i) {
				if (i < 5) {
					starImages[i].setVisibility(View.VISIBLE);
				}
			}
		}
		scoreView.setText(String.format(getString(R.string.data_integral_count), user.getScore()));
		vScoreView.setText(String.format(getString(R.string.data_v_value), user.getLevel()));
		genderView.setText(user.getGenderText());
		emailView.setText(user.getIdCard());
		phoneView.setText(user.getAvatar());
		workUnitView.setText(VolunteerApplication.cityName);
		volunteerTimeView.setText(user.getAge() / 60 + "小时");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of RESULT_OK carrying data clears the current user and forces a login with
		// action "change"; RESULT_OK without data reloads the user and redraws. Other result codes
		// change nothing.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				dataStore.setCurrentUser(null);
				Intent it = new Intent(this, LoginActivity.class);
				it.setAction("change");
				startActivity(it);
				finish();
			} else {
				user = dataStore.currentUser();
				refreshData();
			}
		}
	}

	/**
	 * 退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Managers get the default back handling; everyone else must press back twice within 2000
		// ms, which clears loggedIn and exits the process.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 由其他界面转向该界面
			if (VolunteerApplication.isManager) {
				super.onKeyDown(keyCode, event);
			} else {
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// 将程序全局状态置为false:未开启
					VolunteerApplication.loggedIn = false;
					System.exit(0);
				}
			}
			// Back is reported as handled here; other keys reach the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// super.onRestart() is called on both paths, as the framework requires. When
		// VolunteerApplication.profileChanged is true it is cleared before this screen is replaced by
		// LoginActivity.
		if (VolunteerApplication.profileChanged) {
			super.onRestart();
			VolunteerApplication.profileChanged = false;
			startActivity(new Intent(context, LoginActivity.class));
			finish();
		} else {
			super.onRestart();
		}
	}

	/**
	 * 获取当前用户排名
	 */
	final void loadPersonalRank() {
		// Each call starts a new RankThread for the personal-rank label and replaces the
		// rankLoader reference.
		TextView view = (TextView) findViewById(R.id.md_tb_personalRank);
		rankLoader = new RankThread(this, view);
		rankLoader.start();
	}

	/**
	 * 获取用户最新服务记录
	 */
	final void refreshRecentRecords() {
		// Each call starts a new LogCountThread for the service-record label and replaces the
		// recordLoader reference.
		TextView view = (TextView) findViewById(R.id.md_tv_serviceRecord);
		recordLoader = new LogCountThread(this, view);
		recordLoader.start();
	}

	/**
	 * 加载用户头像
	 */
	final void loadHeadImage() {
		ImageView view = (ImageView) findViewById(R.id.md_iv_head);
		// The photo thread is started without being stored in a field, unlike the other loaders.
		new PhotoLoadThread(this, view).start();
	}
}
