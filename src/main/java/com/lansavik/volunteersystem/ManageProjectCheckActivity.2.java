package com.lansavik.volunteersystem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Picks a team and a date for one project's attendance. The choices go to static g and h.
 */
public class ManageProjectCheckActivity extends ActivityParent {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_project_check);
		context = this;
		
		checkTeamView =(TextView) findViewById(R.id.mpcc_tv_team);
		checkDateView = (TextView) findViewById(R.id.mpcc_tv_properDate);
		findViewById(R.id.mpcc_bt_submit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The action bar title is passed on in d, which the attendance submit sends.
				VolunteerApplication.d = getActionBarTitle().toString();
				startActivity(new Intent(ManageProjectCheckActivity.this, ManualCheckActivity.class)
						.putExtra("FUCKYOU", getIntent().getIntExtra("FUCKYOU", DateUtils.STATUS_NULL)));
			}
		});
		// Start and end dates come from e and f, set by the row's check click, with 1-based
		// months.
		checkIds = VolunteerApplication.e;
		checkCodes = VolunteerApplication.f;
		// The team tree loads on a separate thread and fills the maps the team dialogs read.
		checkThread = new Thread(new ManageProjectCheckLoadTask(this));
		checkThread.start();

		findViewById(R.id.mpcc_rl_team).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showTeamDialog(null);
			}
		});
		
		findViewById(R.id.mpcc_rl_select).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDateDialog();
			}
		});
	}
	
	protected void onDestroy() {

		// The loader is interrupted only if it is still running.
		if (checkThread.isAlive()) {
			
			checkThread.interrupt();
		}
		// Open dialogs are cancelled so they do not outlive the activity window.
		if (dateDialog != null && dateDialog.isShowing()) {
			
			dateDialog.cancel();
		}
		if (teamDialog != null && teamDialog.isShowing()) {
			
			teamDialog.cancel();
		}
		
		super.onDestroy();
	}

	private void showDateDialog() {
		
		dateDialog = new Dialog(context);
		View checkView = LayoutInflater.from(context).inflate(R.layout.flipper_check_date, null);
		ImageView backView = (ImageView) checkView.findViewById(R.id.check_date_back);
		backView.setOnClickListener(new ProjectDialogDismissClickListener(this));
		datePicker = (DatePicker) checkView.findViewById(R.id.cd_datePicker);
		// The picker opens at the project start. The month is made 0-based for DatePicker.
		datePicker.init(VolunteerApplication.e[0], VolunteerApplication.e[1] - 1, VolunteerApplication.e[2], 
				 new ProjectDateChangedListener(this));
		
		final Calendar check = Calendar.getInstance();
		// A date chosen earlier, stored in h as year-month-day with a 1-based month, is shown
		// again.
		if (!"".equals(VolunteerApplication.h)) {
			String[] split = (VolunteerApplication.h).split("-");
			int[] temp = new int[] {Integer.valueOf(split[0]), Integer.valueOf(split[1]),
            		   Integer.valueOf(split[2])};
			check.set(temp[0], temp[1] - 1, temp[2]);
			checkDateView.setText(temp[0] + "-" + temp[1] + "-" + temp[2]);
		}
		checkView.findViewById(R.id.check_date_today).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Today is taken as-is, without the start and end limits the confirm button
				// applies.
				check.setTime(new Date(System.currentTimeMillis()));
				checkDateView.setText(check.get(Calendar.YEAR) + "-" + (check.get(Calendar.MONTH) + 1) + "-" 
				      + check.get(Calendar.DATE));
				VolunteerApplication.h = checkDateView.getText().toString();
				dateDialog.dismiss();
			}
		});
		checkView.findViewById(R.id.check_date_confirm).setOnClickListener(new ProjectDateConfirmClickListener(this));
	    dateDialog.setContentView(checkView);
		dateDialog.show();
	}
	
	/**
	 * A null value builds the top level holding only the root team. Otherwise value lists the
	 * names to show, or starts with "first_layer" for the root's children.
	 */
	void showTeamDialog(String[] value) {
		
		teamDialog = new Dialog(context);
		View teamView = 
		   LayoutInflater.from(context).inflate(R.layout.dialog_select_team, null);
		teamPanel = (RadioGroup) teamView.findViewById(R.id.st_rg_panel);
		if (value == null) {
			
			TextView textview = (TextView) teamView.findViewById(R.id.st_tv_team);
			textview.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			// teamItem must already be loaded here.
			textview.setText(teamItem.getName());
		}
		if (value == null) {
			
			MARGIN = 5;
			defaultRadio = new RadioButton(context);
			// Id 0 matches its index, which the radio listener relies on.
			defaultRadio.setId(0);
			defaultRadio.setButtonDrawable(android.R.color.transparent);
			defaultRadio.setText(teamItem.getName());
			defaultRadio.setTextColor(Color.BLACK);
			defaultRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
			defaultRadio.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);
			RadioGroup.LayoutParams defaultParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			teamPanel.addView(defaultRadio, defaultParams);
			
			teamPanel.setOnCheckedChangeListener(new ManageProjectCheckRadioListener(this));
		} else {
			
			list = new ArrayList<String>();
			if ("first_layer".equals(value[0])) {
				
				String[] temp = teamChildrenMap.get(teamItem.getName());
				for (int i = 0; i < temp.length; i++) {
					
					list.add(temp[i]);
				}
				teamNames = list.toArray(new String[list.size()]);
			} else {

				teamNames = value;
			}
			
			LinearLayout.LayoutParams teamScrollParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					150 * ((200 < teamNames.length * 50) ? 4 : (teamNames.length * 50/ 150)));
			teamScrollView = (ScrollView) teamView.findViewById(R.id.st_sv_teamSelect);
			teamScrollView.setLayoutParams(teamScrollParams);
			teamRadios = new RadioButton[teamNames.length];
			RadioGroup.LayoutParams teamParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < teamRadios.length; i++) {
				
				teamRadios[i] = new RadioButton(context);
				// Ids equal indexes for the radio listener.
				teamRadios[i].setId(i);
				teamRadios[i].setButtonDrawable(android.R.color.transparent);
				teamRadios[i].setText(teamNames[i]);
				teamRadios[i].setTextColor(Color.BLACK);
				teamRadios[i].setTextSize(AT);
				teamRadios[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
				teamRadios[i].setLayoutParams(teamParams);
				teamPanel.addView(teamRadios[i]);
			}
			
			teamPanel.setOnCheckedChangeListener(new ManageProjectCheckRadioListener(this));  
		}
		
		confirmButton = (Button) teamView.findViewById(R.id.st_bt_confirm);
		confirmButton.setOnClickListener(new ManageProjectCheckConfirmClickListener(this));
		cancelButton = (Button) teamView.findViewById(R.id.st_bt_cancel);
		cancelButton.setOnClickListener(new ManageProjectCheckCancelClickListener(this));
		enterButton = (Button) teamView.findViewById(R.id.st_bt_team);
		enterButton.setOnClickListener(new ManageProjectCheckApplyClickListener(this));
		teamDialog.setContentView(teamView);
		teamDialog.show();
	}
	
	/**
	 * Records each group's name-to-id in teamNameMap and its child names in teamChildrenMap,
	 * recursing into groups that have children. Names are the keys, so a repeated name overwrites
	 * the earlier entry.
	 */
	void loadTeamTree(GroupInfo root, List<GroupInfo> data) {
		
		List<GroupInfo> layer = new ArrayList<GroupInfo>();
		for (GroupInfo item : data) {
			
			layer.add(item);
			teamNameMap.put(item.getName(), item.getId());
		}
		
		List<String> temp = null; 
		teamChildrenMap.put(root.getName(), new String[layer.size()]);
		for (int i = 0; i < layer.size(); i++) {
			
			teamChildrenMap.get(root.getName())[i] = layer.get(i).getName();
		}
		
		for (GroupInfo item : layer) {
			
			// One listByName call per group, so the number of calls grows with the tree size.
			List<GroupInfo> code = dataManager.listByName(item.getId());
			if (code != null && code.size() != 0) {
				
				temp = new ArrayList<String>();
				for (GroupInfo branch : code) {
					
					temp.add(branch.getName());
					teamNameMap.put(branch.getName(), branch.getId());
				}
				
				teamChildrenMap.put(item.getName(), new String[temp.size()]);
				for (int i = 0; i < temp.size(); i++) {
					
					teamChildrenMap.get(item.getName())[i] = temp.get(i);
				}
				
				loadTeamTree(item, code);
			}
		}

	}
	
	TextView checkTeamView, checkDateView;
	Dialog dateDialog, teamDialog;
	private Thread checkThread;
	
	DatePicker datePicker;
	/**
	 * checkIds holds the start and checkCodes the end, each as year, 1-based month and day.
	 */
	int[] checkIds, checkCodes;
	Button confirmButton, cancelButton, enterButton;
	private RadioGroup teamPanel;
	RadioButton defaultRadio;
	private RadioButton[] teamRadios;
	private ScrollView teamScrollView;
	
	final DataService dataManager = new DataService();
	Map<String, String> teamNameMap;
	Map<String, String[]> teamChildrenMap;
	private final int AT = 12;
	private int MARGIN;
	GroupInfo teamItem;
	private List<String> list;
	String[] teamNames;
	String selectedValue;
	Context context;
}
