/*
 * Lets a manager pick an attendance date and a team, then opens the check-list screen once both
 * are chosen. onCreate binds the views, gets the DataService and starts a background load on
 * checkThread. loadTeamTree fills teamNameMap and teamChildrenMap recursively, and the team click
 * reads the top level from teamChildrenMap under rootLayer. The date and team dialogs are built on
 * their first click and reused after that. onDestroy interrupts the loader and cancels any dialog
 * still showing.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.ServiceRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ManageProjectCheckActivity extends Activity implements
		View.OnClickListener {
	private RelativeLayout dateLayout;
	private TextView dialogTitleView;
	TextView checkDateView;
	/**
	 * Built on the first date-row click and reused afterwards, so its title and the picker's
	 * starting day are fixed at that moment.
	 */
	Dialog dateDialog;
	private RelativeLayout teamLayout;
	TextView checkTeamView;

	Button enterButton;
	String selectedValue;
	protected RadioButton checkedRadio;

	private Button searchButton;
	Context context;
	DataService dataManager;

	int[] startDate;
	int[] endDate;
	/**
	 * Stays null until set elsewhere; while it is null, the team row only shows a toast and does
	 * not open the dialog.
	 */
	ServiceRecord teamItem;

	Dialog teamDialog;
	/**
	 * Filled by loadTeamTree. The key is each record's getUpdatedAt value and the value is its
	 * getCreatedAt value, which is also what getCheckTeams receives to fetch that record's
	 * children.
	 */
	Map<String, String> teamNameMap;
	/**
	 * Maps a parent's getUpdatedAt value to its children's values in list order; parents with no
	 * children get no key.
	 */
	Map<String, String[]> teamChildrenMap;
	private LinearLayout.LayoutParams teamLayoutParams;
	private ScrollView teamScrollView;
	private View teamDialogView;
	private RadioGroup teamRadioGroup;
	String[] teamNames;
	/**
	 * Key the team click uses to look up the top-level names, so the root passed to loadTeamTree
	 * must return this value from getUpdatedAt.
	 */
	private final String rootLayer = "first_layer";
	private int[] lastDateIds;
	DatePicker datePicker;
	private SimpleDateFormat dateFormat;
	private Thread checkThread;

	public ManageProjectCheckActivity() {
	}

	// Walks the team tree, storing each team's id by name and each parent's child names.
	final void loadTeamTree(ServiceRecord parentItem, List datas) {
		// A null or empty list ends the recursion, so leaf teams get no entry in teamChildrenMap.
		if (datas != null && datas.size() != 0) {
			// names lines up index for index with datas, so names[i] describes datas.get(i).
			String[] names = new String[datas.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = ((ServiceRecord) datas.get(i)).getUpdatedAt();
				teamNameMap.put(names[i],
						((ServiceRecord) datas.get(i)).getCreatedAt());
			}
			teamChildrenMap.put(parentItem.getUpdatedAt(), names);
			// Runs one getCheckTeams call per team, so a tree of N teams costs N calls.
			for (int i = 0; i < datas.size(); i++) {
				List childrenItem = dataManager
						.getCheckTeams(((ServiceRecord) datas.get(i))
								.getCreatedAt());
				// Depth-first: a child's whole subtree is loaded before its next sibling is
				// queried.
				loadTeamTree((ServiceRecord) datas.get(i), childrenItem);
			}
		}
	}

	/**
	 * Rebuilds the team dialog's choices from names. The dialog and its listeners are created once
	 * and kept, so later calls only swap the radio buttons.
	 */
	void showTeamDialog(String[] names) {
		if (teamDialog == null) {
			teamDialog = new Dialog(ManageProjectCheckActivity.this, R.style.ps_dlsc_style);
			teamDialog.setCancelable(false);
			this.teamDialogView = LayoutInflater
					.from(ManageProjectCheckActivity.this).inflate(R.layout.cdltc_team_choice, null);
			this.teamRadioGroup = (RadioGroup) this.teamDialogView
					.findViewById(R.id.cdltc_rg_radioGroup);
			this.teamRadioGroup.setOnCheckedChangeListener(new ManageProjectCheckRadioListener(this));
			this.teamLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			this.teamScrollView = (ScrollView) this.teamDialogView
					.findViewById(R.id.cdltc_sl_scrollView);

			Button btn = (Button) this.teamDialogView
					.findViewById(R.id.cdltc_btn_ok);

			btn.setOnClickListener(new ManageProjectCheckConfirmClickListener(this));

			enterButton = (Button) this.teamDialogView
					.findViewById(R.id.cdltc_btn_enter);

			enterButton.setOnClickListener(new ManageProjectCheckApplyClickListener(this));

			btn = (Button) this.teamDialogView
					.findViewById(R.id.cdltc_btn_cancel);

			btn.setOnClickListener(new ManageProjectCheckCancelClickListener(this));

			teamDialog.setContentView(this.teamDialogView,
					new LinearLayout.LayoutParams(

					(getWindowManager().getDefaultDisplay().getWidth()) * 9 / 10,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// Hidden on every show, so the apply button starts out hidden even if an earlier use
		// revealed it.
		enterButton.setVisibility(View.GONE);

		// Cleared first so buttons from a previous level or opening don't pile up.
		teamRadioGroup.removeAllViews();

		RadioButton[] rbs = new RadioButton[names.length];
		for (int i = 0; i < rbs.length; i++) {
			rbs[i] = new RadioButton(getBaseContext());
			// The id equals the index into names, so a checked id of 3 means names[3]; this holds
			// only because the group is emptied before each rebuild.
			rbs[i].setId(i);
			rbs[i].setButtonDrawable(android.R.color.transparent);
			rbs[i].setText(names[i]);
			rbs[i].setTextColor(Color.BLACK);

			rbs[i].setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.customized_radio_button, 0);
			rbs[i].setPadding(20, 15, 20, 15);
			teamRadioGroup.addView(rbs[i], teamLayoutParams);
		}
		// Up to five choices size the list to its content. More choices cap it at a third of the
		// screen height so it scrolls, e.g. 600 px on a display 1800 px tall.
		if (names.length <= 5) {
			this.teamScrollView
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			this.teamScrollView
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							getWindowManager().getDefaultDisplay().getHeight() / 3));
		}
		// Cleared so a choice from an earlier opening is not taken as the current one.
		this.selectedValue = null;

		teamDialog.show();
	}

	/**
	 * Splits on '-' and parses each part, e.g. "12-3-8" gives {12, 3, 8}; a non-numeric or empty
	 * part throws NumberFormatException.
	 */
	private static int[] parseIds(String value) {
		String[] values = value.split("-");
		int[] ids = new int[values.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = Integer.valueOf(values[i]).intValue();
		}
		return ids;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.mprr_rl_date:
			if (dateDialog == null) {
				View dialogView = LayoutInflater.from(getBaseContext()).inflate(
						R.layout.dld_date, null);
				((TextView) dialogView.findViewById(R.id.dld_tv_title))
						.setText(dialogTitleView.getText());
				datePicker = (DatePicker) dialogView
						.findViewById(R.id.dld_dp_datePicker);
				// The picker opens on the current day in the default time zone, with the
				// zero-based month that Calendar returns.
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH),
						new ProjectDateChangedListener(this));

				Button b = (Button) dialogView.findViewById(R.id.dld_btn_ok);
				b.setOnClickListener(new ProjectDateConfirmClickListener(this));

				b = (Button) dialogView.findViewById(R.id.dld_btn_cancel);
				b.setOnClickListener(new ProjectDialogDismissClickListener(this));

				dateDialog = new Dialog(ManageProjectCheckActivity.this, R.style.ps_dlsc_style);
				dateDialog.setContentView(dialogView);
			}
			if (this.checkDateView.getText().length() != 0) {
				int[] ids = parseIds(this.checkDateView.getText().toString());
			} else {
				int[] ids = this.lastDateIds;
			}

			dateDialog.show();
			break;
		case R.id.mprr_rl_teamName:
			if (teamItem == null) {
				Toast.makeText(ManageProjectCheckActivity.this, "获取考勤队伍失败", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String[] names = teamChildrenMap.get(rootLayer);
			showTeamDialog(names);
			break;
		case R.id.mprr_btn_searching:
			// Date is checked before team, so only the first missing choice is reported.
			if (this.checkDateView.getText().length() == 0) {
				Toast.makeText(this.context, "请选择考勤日期", Toast.LENGTH_SHORT).show();
				return;
			}
			if (this.checkTeamView.getText().length() == 0) {
				Toast.makeText(this.context, "请选择考勤队伍", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intentCheckList = new Intent(ManageProjectCheckActivity.this,
					CheckListToLoginActivity.class);
			// Forwards the int extra this screen was started with, defaulting to 0 when that key
			// is absent.
			intentCheckList.putExtra("FUCKYOU", getIntent().getExtras().getInt("FUCKYOU", 0));
			this.startActivity(intentCheckList);
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpc_check);
		context = this;
		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);
		// Shares the arrays held in VolunteerApplication's static fields rather than copying them,
		// so a change made through either reference is seen by both.
		startDate = VolunteerApplication.projectStartDate;
		endDate = VolunteerApplication.projectEndDate;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		dateLayout = ((RelativeLayout) findViewById(R.id.mprr_rl_date));
		dateLayout.setOnClickListener(this);

		dialogTitleView = ((TextView) findViewById(R.id.mprr_tv_tDate));

		checkDateView = ((TextView) findViewById(R.id.mprr_tv_cDate));

		dataManager = ServiceLocator.getInstance().getService();

		teamLayout = ((RelativeLayout) findViewById(R.id.mprr_rl_teamName));
		teamLayout.setOnClickListener(this);

		checkTeamView = ((TextView) findViewById(R.id.mprr_tv_cTeamName));

		searchButton = ((Button) findViewById(R.id.mprr_btn_searching));
		searchButton.setOnClickListener(this);

		// Started last, after every view and dataManager are assigned, so the task can use them
		// from its first step.
		checkThread = new Thread(new ManageProjectCheckLoadTask(this));
		checkThread.start();
	}

	protected void onDestroy() {

		// interrupt only sets the thread's flag; the load stops early only if a blocking call or a
		// check in the task reacts to it.
		if (checkThread.isAlive()) {
			
			checkThread.interrupt();
		}
		// Cancelling dialogs still on screen before the activity goes away keeps their windows
		// from leaking.
		if (dateDialog != null && dateDialog.isShowing()) {
			
			dateDialog.cancel();
		}
		if (teamDialog != null && teamDialog.isShowing()) {
			
			teamDialog.cancel();
		}
		
		super.onDestroy();
	}
}
