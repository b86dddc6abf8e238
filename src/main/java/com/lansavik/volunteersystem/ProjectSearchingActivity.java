/*
 * Builds the project search form, in which five tappable rows open pickers for project type, area,
 * a date option, and start and end dates, and each choice ends up in a value text view. Lookup
 * lists come from the DataService or from resources on first need and are kept in fields, so later
 * taps reuse them. The area and date dialogs are driven by listener classes that receive this
 * activity and read or reset its package-private fields, such as areaChoices, areas,
 * pendingDateView and pickerIndex. When no user is logged in, an extra row shows the current city
 * with a change button, and onResume refreshes that text. The search button's listener also
 * receives this activity.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.LoginInfo;
import com.lansavik.volunteersystem.model.NameValue;
import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.ui.DialogHelper;

import java.util.List;
import java.util.Map;

/**
 * <p>Filename:	ProjectSearchingActivity.java<br>
 * <p>Description: 项目搜索主界面<br>
 */
public class ProjectSearchingActivity extends Activity implements View.OnClickListener
{
	//布局
	Context context;
	private TextView topTitleView, dateLabelView, startTimeLabelView, endTimeLabelView;
	TextView topValueView, areaValueView, dateValueView, 
			startTimeValueView, endTimeValueView, provinceUnaccessView;
	EditText keywordsInput;
	private Button searchButton;
	private Resources resources;
	
	//基础类
	DataService dataService;
	private DialogHelper optionPicker;
	private long lastBackPressTime;
	
	//列表
	private String[] projectTypeNames, dateOptions;
	/**
	 * Raw NameValue list behind the type picker; projectTypeNames holds each entry's getValue() at
	 * the same index.
	 */
	List projectTypes;
	

//-----------分割线---------地区处理函数及控件------------分割线---------
	Map areaMap, areaMapRef;

	List<LoginInfo> areas;
	/**
	 * Keeps a second area dialog from opening; it is set when a dialog is shown and cleared only
	 * through resetAreaDialogShown.
	 */
	boolean areaDialogShown;
	/**
	 * Builds a fresh dialog on each call while none is open, so the radio list matches the current
	 * areas list; areas must be non-null when this runs.
	 */
	final void showAreaDialog()
	{
		if (!areaDialogShown)
		{
			areaDialog = new Dialog(context, R.style.style_customized_dialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			View dialogView = inflater.inflate(R.layout.customized_dialog_single_choice, null);
			TextView title = (TextView) dialogView.findViewById(R.id.cdls_tv_title);
			title.setText("所在城市");
			
			areaChoices = (RadioGroup) dialogView.findViewById(R.id.cdls_rg_choices);
			areaChoices.setOnCheckedChangeListener(new SearchRegionCheckListener(this));
			wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Fixed scroll height of two thirds of the screen width, e.g. 480 px on a 720 px wide
			// screen.
			fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 / 3);
			areaScroll = (ScrollView) dialogView.findViewById(R.id.cdls_sv_scrollView);
			
			Button btnOk = (Button) dialogView.findViewById(R.id.cdls_btn_ok);
			btnOk.setOnClickListener(new SearchRegionConfirmListener(this));
			Button btnCancel = (Button) dialogView.findViewById(R.id.cdls_btn_cancel);
			btnCancel.setOnClickListener(new SearchRegionCancelListener(this));
			
			// The dialog is nine tenths of the screen width, e.g. 648 px on a 720 px screen.
			areaDialog.setContentView(dialogView, new LinearLayout.LayoutParams(((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
			// Not cancelable, so back and outside taps do not close it by default; only its
			// buttons and its key listener act on it.
			areaDialog.setCancelable(false);
			
			RadioButton[] areaRadio = new RadioButton[areas.size()];
			for (int i = 0; i < areaRadio.length; ++i)
			{
				areaRadio[i] = new RadioButton(context);
				// Each button's id is its index in areas, so a checked id maps straight to
				// areas.get(id).
				areaRadio[i].setId(i);
				areaRadio[i].setButtonDrawable(android.R.color.transparent);
				// The label is taken from each entry's getPassword() value.
				areaRadio[i].setText(areas.get(i).getPassword());
				areaRadio[i].setTextColor(Color.BLACK);
				areaRadio[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
				areaRadio[i].setPadding(20, 15, 20, 15);
				areaChoices.addView(areaRadio[i], wrapParams);
			}
			areaDialog.setOnKeyListener(new RegionKeyListener(this));
			// Up to five areas wrap their content; six or more get the fixed height, so the list
			// scrolls inside the dialog.
			if (areas.size() <= 5)
			{
				areaScroll.setLayoutParams(wrapParams);
			}
			else
			{
				areaScroll.setLayoutParams(fullWidthParams);
			}
			areaDialog.show();
			areaDialogShown = true;
		}
	}
	RadioGroup areaChoices;
	RadioButton areaRadio;
	Dialog areaDialog;
	LinearLayout.LayoutParams wrapParams, fullWidthParams;
	ScrollView areaScroll;

//-----------分割线---------日期处理函数及控件------------分割线---------
	TextView pendingDateView;
	Dialog dateDialog;
	int[] startDateParts, endDateParts;
	/**
	 * Tells the date dialog's listeners which field it serves: 0 for start time, 1 for end time,
	 * set by onClick before showDatePicker.
	 */
	int pickerIndex;
	DatePicker datePicker;
	
	/**
	 * One date dialog is built on first use and reused; each call retargets it to the given view,
	 * retitles it, and seeds the picker from that view's text or from today.
	 */
	private void showDatePicker(String title, TextView view)
	{
		pendingDateView = view;
		//初始化对话框
		if (dateDialog == null)
		{
			dateDialog = new Dialog(context, R.style.style_customized_dialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			View dialogView = inflater.inflate(R.layout.customized_dialog_date, null);
			datePicker = (DatePicker) dialogView.findViewById(R.id.cdld_dp_date);
			Button btn = (Button) dialogView.findViewById(R.id.cdld_btn_ok);
			btn.setOnClickListener(new DateRangeConfirmListener(this));
			btn = (Button) dialogView.findViewById(R.id.cdld_btn_cancel);
			btn.setOnClickListener(new DateRangeCancelListener(this));
			dateDialog.setContentView(dialogView);
			dateDialog.setCancelable(false);
		}
		((TextView) dateDialog.findViewById(R.id.cdld_tv_title)).setText(title);
		
		//初始化数值
		String[] strings;
		// An empty field starts on today. Otherwise the field's own text is parsed, and it must
		// hold at least three dash-separated integers, or Integer.valueOf or the array access
		// throws.
		if (pendingDateView.getText().length() == 0)
		{
			strings = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString().split("-");
		}
		else
		{
			strings = pendingDateView.getText().toString().split("-");
		}
		int[] values = new int[strings.length];
		for (int i = 0; i < values.length; ++i)
		{
			values[i] = Integer.valueOf(strings[i]);
		}
		// DatePicker months are zero-based, so a text month of 3 is passed as 2.
		datePicker.updateDate(values[0], values[1] - 1, values[2]);
		
		dateDialog.show();
	}
	
	/**
	 * 允许再次弹出地区选择对话框
	 */
	static void resetAreaDialogShown(ProjectSearchingActivity activity)
	{
		// Clearing the flag lets showAreaDialog build a new dialog on the next area tap.
		activity.areaDialogShown = false;
	}
	
//-----------分割线---------上部项目类型------------分割线---------
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ps_ib_top:
				// Types are fetched while projectTypes is null or empty. A null or empty result shows
				// a toast and returns without opening the picker.
				if (projectTypes == null || projectTypes.size() == 0)
				{
					projectTypes = dataService.getProjectTypes(VolunteerApplication.cityCode, context);
					if (projectTypes == null || projectTypes.size() == 0)
					{
						Toast.makeText(context, "获取项目类型失败", Toast.LENGTH_LONG).show();
						return;
					}
					else
					{
						projectTypeNames = new String[projectTypes.size()];
						for (int i = 0; i < projectTypeNames.length; ++i)
						{
							// Names keep the list order, so a picked index also indexes
							// projectTypes.
							projectTypeNames[i] = ((NameValue) projectTypes.get(i)).getValue();
						}
					}
				}
				
				optionPicker.showSingleChoiceDialog(topTitleView.getText().toString(), projectTypeNames, topValueView);
				break;
				
//-----------分割线---------地区选择及其对应的数据处理结果----------分割线---------
			case R.id.ps_ib_area:
				// The district map is fetched once. A null result is not kept, so the next tap
				// fetches again. The id string and 200 are passed to the service as they stand.
				if (areaMap == null)
				{
					areaMap = dataService.getDistricts("中国", "40288188119c102f01119cadc42d01d0", 200, context);
				}
				areaMapRef = areaMap;
				if (areaMapRef != null)
				{
					// The list is read under the key 中国; a missing key leaves areas null, so the
					// failure toast shows.
					areas = (List) areaMapRef.get("中国");
				}
				if (areas == null)
				{
					Toast.makeText(context, "获取地区列表失败", Toast.LENGTH_LONG).show();
					return;
				}
				showAreaDialog();
				break;
//-----------分割线---------日期选择----------分割线---------
			case R.id.ps_ib_date:
				// The date options are read from resources once and then cached.
				if (dateOptions == null)
				{
					dateOptions = resources.getStringArray(R.array.sa_date);
				}
				optionPicker.showSingleChoiceDialog(dateLabelView.getText().toString(), dateOptions, dateValueView);
				break;

//-----------分割线---------起始时间---------分割线---------
			case R.id.ps_ib_startTime:
				pickerIndex = 0;
				showDatePicker(startTimeLabelView.getText().toString(), startTimeValueView);
				break;
				
//-----------分割线---------结束时间---------分割线---------
			case R.id.ps_ib_endTime:
				pickerIndex = 1;
				showDatePicker(endTimeLabelView.getText().toString(), endTimeValueView);
				break;
				
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_searching);
		
		context = this;
		dataService = ServiceLocator.getInstance().getService();
		resources = getResources();
		
		//无权限填写用户所在地区
		if (!VolunteerApplication.loggedIn)
		{
			// Guest users see an extra row with the current city name filled into a format string,
			// and a click listener on its change view.
			findViewById(R.id.ps_ib_area_unaccess).setVisibility(View.VISIBLE);
			provinceUnaccessView = (TextView) findViewById(R.id.ps_ib_province_unaccess);
			findViewById(R.id.ps_ib_change_unaccess).setOnClickListener(new ProjectSearchingRegionClickListener(this));
			provinceUnaccessView.setText(String.format(getString(R.string.srerchProvincePattern), VolunteerApplication.cityName));
		}
		
		keywordsInput = (EditText) findViewById(R.id.ps_et_keyWords);
		optionPicker = new DialogHelper(this);

		LinearLayout ll = (LinearLayout) findViewById(R.id.ps_ib_top);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ps_ib_area);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ps_ib_date);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ps_ib_startTime);
		ll.setOnClickListener(this);
		ll = (LinearLayout) findViewById(R.id.ps_ib_endTime);
		ll.setOnClickListener(this);
		
		topTitleView = (TextView) findViewById(R.id.ps_ib_tTop);
		topValueView = (TextView) findViewById(R.id.ps_ib_cTop);
		areaValueView = (TextView) findViewById(R.id.ps_ib_cArea);
		dateLabelView = (TextView) findViewById(R.id.ps_ib_tDate);
		dateValueView = (TextView) findViewById(R.id.ps_ib_cDate);
		startTimeLabelView = (TextView) findViewById(R.id.ps_ib_tStartTime);
		startTimeValueView = (TextView) findViewById(R.id.ps_ib_cStartTime);
		endTimeLabelView = (TextView) findViewById(R.id.ps_ib_tEndTime);
		endTimeValueView = (TextView) findViewById(R.id.ps_ib_cEndTime);
		dateValueView.setTag(0);
		dateValueView.setText("全部");
		
		searchButton = (Button) findViewById(R.id.ps_btn_searching);
		searchButton.setOnClickListener(new SearchClickListener(this));
		
		//高于 2.3 的系统版本
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// On API 11 and above, disk and network access on the main thread are logged, and
			// leaked SQLite objects are logged and end the process.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// lastBackPressTime starts at 0, so the first press always shows the hint. Presses
			// 2000 ms apart exit, while presses 2001 ms apart show the hint again.
			if (System.currentTimeMillis() - lastBackPressTime>2000)
            {
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
            	VolunteerApplication.loggedIn = false;
            	// Unlike a plain finish, this ends the whole process after clearing the login
            	// flag.
            	System.exit(0);
            }
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs only for guests whose province row was set up in onCreate. From the main thread,
		// runOnUiThread runs the updater at once, so coming back to this screen refreshes the city
		// text.
		if (!VolunteerApplication.loggedIn && provinceUnaccessView != null)
		{
			//如果无权限则更新省份字段
			runOnUiThread(new ProvinceTextUpdater(this));
		}
	}
}
