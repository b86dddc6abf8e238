/*
 * Lists the volunteers confirmed for a project, with a title popup that offers other lists and an
 * add button that opens the recruit screen. Loading and deleting run on new threads through task
 * classes that receive this activity and use its fields, such as volunteers, volunteerAdapter,
 * countView, noneView and loadState. The list is loaded in onCreate, and again in onRestart after
 * the old data is cleared. onStop closes the popup if it is open.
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
import com.lansavik.volunteersystem.model.MemberProfile;

import java.util.List;

/**
 * <p>Filename:	RecruitListConfirmedActivity.java<br>
 * <p>Description: 已确认的志愿者列表界面<br> 
 */
public class RecruitListConfirmedActivity extends Activity implements View.OnClickListener{

	//布局
	Context context;
	private TextView backView, titleView, addView;
	TextView countView, noneView;
	private LinearLayout titleLayout;
	/**
	 * Created on the first title tap and reused after that; its width is taken from the title
	 * layout at that moment.
	 */
	PopupWindow optionsPopup;
	
	//数据
	DataService dataService;
	ImageView arrowImage;
	ListView volunteerList;
	List volunteers;
	RecruitConfirmedAdapter volunteerAdapter;
	
	//提示
	ProgressDialog loadProgress, deleteProgress;
	
	//标志
	int loadState;
	private final int modeFirst = 0, modeSecond = 1, modeThird = 2;
	int confirmMode;

	/**
	 * 加载数据
	 */
	private void loadConfirmedVolunteers()
	{
		// The load dialog is made once and reused. loadState is reset to 0 before each load
		// thread starts.
		if (loadProgress == null)
		{
			loadProgress = new ProgressDialog(context);
			loadProgress.setMessage("正在获取已确认的志愿者……");
			loadProgress.setOnCancelListener(new RecruitListConfirmedLoadListener(this));
		}
		loadProgress.show();
		loadState = 0;
		new Thread(new RecruitListConfirmedLoadTask(this)).start();
	}
	
	/**
	 * 删除志愿者
	 */
	static void handleVolunteerRemoval(RecruitListConfirmedActivity activity, String recordId, MemberProfile volunteer)
	{
		// A new delete dialog is shown on each call, and unlike the load dialog it has no cancel
		// listener.
		activity.deleteProgress = new ProgressDialog(activity.context);
		activity.deleteProgress.setMessage("正在删除志愿者……");
		activity.deleteProgress.show();
		new Thread(new RecruitListConfirmedDeleteTask(activity, recordId, volunteer)).start();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.mprrl_tv_back:
				finish();
				break;
			case R.id.mprrl_ll_title:
				// The first tap builds the popup, shows it under the title and turns the arrow up.
				// Later taps close it if it is open, or show it again with the arrow up.
				if (optionsPopup == null)
				{
					LayoutInflater inflater = LayoutInflater.from(this);
					View popupView = inflater.inflate(R.layout.pw_potions_recurit, null);
					
					TextView tv = (TextView) popupView.findViewById(R.id.pw_tv_enter);
					tv.setOnClickListener(new RecruitListConfirmedEnteredListener(this));
					tv = (TextView) popupView.findViewById(R.id.pw_tv_confirmed);
					tv.setOnClickListener(new RecruitListConfirmedDismissListener(this));
					tv = (TextView) popupView.findViewById(R.id.pw_tv_unconfirmed);
					tv.setOnClickListener(new RecruitListConfirmedUnconfirmedListener(this));
					
					// The popup is focusable and has a background drawable set, so a tap outside
					// it or back closes it.
					optionsPopup = new PopupWindow(popupView, titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
					optionsPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
					optionsPopup.showAsDropDown(titleLayout, 0, 0);
					arrowImage.setImageResource(R.drawable.tb_middle_arrow_up);
					// The dismiss listener is attached after the first show and applies to every
					// later dismissal.
					optionsPopup.setOnDismissListener(new RecruitListConfirmedPopupDismissListener(this));
				}
				else 
				{
					if (optionsPopup.isShowing())
					{
						optionsPopup.dismiss();
					}
					else 
					{
						optionsPopup.showAsDropDown(titleLayout, 0, 0);
						arrowImage.setImageResource(R.drawable.tb_middle_arrow_up);
					}
				}
				break;
			case R.id.mprrl_tv_add:
				startActivity(new Intent(getBaseContext(), ManageProjectRecruitActivity.class));
				break;
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getExtras() is not null-checked, so this screen must be started with extras; the int
		// defaults to 0 when the key is absent.
		confirmMode = getIntent().getExtras().getInt("FUCKYOU", 0);
		setContentView(R.layout.activity_mpr_recruitlist);
		
		context = this;
		backView = (TextView) findViewById(R.id.mprrl_tv_back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.mprrl_tv_title);
		titleView.setText("  已确认  ");
		titleLayout = (LinearLayout) findViewById(R.id.mprrl_ll_title);
		titleLayout.setOnClickListener(this);
		arrowImage = (ImageView) findViewById(R.id.mprrl_iv_arrow);
		addView = (TextView) findViewById(R.id.mprrl_tv_add);
		// In mode 100 the add button is hidden and gets no click listener.
		if (confirmMode == 100)
		{
			addView.setVisibility(View.GONE);
		}
		else 
		{
			addView.setOnClickListener(this);
		}
		countView = (TextView) findViewById(R.id.mprrl_tv_hint);
		noneView = (TextView) findViewById(R.id.mprrl_tv_none);
		volunteerList = (ListView) findViewById(R.id.mprrl_lv_list);
		dataService = ServiceLocator.getInstance().getService();
		loadConfirmedVolunteers();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart()
	{
		// On return to this screen, the adapter and list are cleared (the list view lets the old
		// adapter go, so nothing reads the list while the load fills it) and the count text is
		// reset. The volunteers are then reloaded, so changes made elsewhere show up.
		volunteerAdapter = null;
		volunteerList.setAdapter(null);
		if (volunteers != null) volunteers.clear();
		countView.setText("志愿者人数：");
		loadConfirmedVolunteers();
		super.onRestart();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop()
	{
		// Closes the popup so it is not left showing while the screen is stopped.
		if (optionsPopup != null && optionsPopup.isShowing()) optionsPopup.dismiss();
		super.onStop();
	}
	
}
