/*
 * Lets the user pick members from a loaded list and add them. onCreate reuses a shared arrangement
 * layout, hides the parts it does not need, and starts AddMemberLoadTask behind a cancelable
 * progress dialog. showMemberList takes the loaded list and either shows the empty hint or fills
 * the list through one reused adapter. Because it is static and takes the activity as a parameter,
 * other classes in the package can call it. The bottom buttons toggle select-all and send the
 * joined selection to AddVolunteerThread behind a dialog that cannot be cancelled.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

public class AddMenberActivity extends Activity implements View.OnClickListener {
	TextView emptyView;
	MemberListAdapter adapter;
	DataService model;
	ProgressDialog progressDialog;
	ListView memberList;
	TextView countView, selectAllText;

	// Shows the loaded members, or the empty hint when there are none
	static void showMemberList(AddMenberActivity activity, List list) {
		// list must not be null, because size() is called on it directly.
		if (list.size() == 0) {
			activity.memberList.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.memberList.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		// The first call creates the adapter and attaches it to the ListView. Later calls only
		// swap the data through setMembers, so the view keeps the same adapter.
		if (activity.adapter == null) {
			activity.adapter = new MemberListAdapter(activity, list, activity);
			activity.memberList.setAdapter(activity.adapter);
		} else {
			activity.adapter.setMembers(list);
		}
	}
	
	/**
	 * Each call builds a new dialog and overwrites the field. The cancel listener receives task,
	 * which can be null, as in the add path.
	 */
	private void showProgressDialog(String message, boolean cancelable, final StoppableThread task) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setOnCancelListener(new AddMenberCancelListener(this, task));
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pmsa_tv_back:
			finish();
			break;
		case R.id.pmsa_rl_select:
			if (adapter != null && adapter.getCount() > 0) {
				// The select-all state is kept only in the label text. If the label still reads
				// "select all", nothing is treated as all-selected yet, so the click selects every
				// row and flips the label to "unselect all". Otherwise it does the reverse.
				if (selectAllText.getText().toString().equals(getString(R.string.schedule_plan_selectall))) {
					selectAllText.setText(getString(R.string.schedule_plan_unselectall));
					adapter.selectAll(true);
				} else {
					selectAllText.setText(getString(R.string.schedule_plan_selectall));
					adapter.selectAll(false);
				}
			} else {
				Toast.makeText(AddMenberActivity.this, getString(R.string.schedule_group_member_none), Toast.LENGTH_SHORT).show();
			}
			break;
		// The layout's delete button is relabelled "add" in onCreate, so this case submits the
		// selection.
		case R.id.pmsa_rl_delete:
			if (adapter != null) {
				// joinSelected returns the selected volunteer numbers as one string. An empty
				// string means nothing is ticked, and then the toast is shown instead.
				String volunteerNumber = adapter.joinSelected();
				if (volunteerNumber.length() > 0) {
					// The dialog cannot be cancelled and has no task to stop, so it stays up until
					// other code dismisses it.
					showProgressDialog(getString(R.string.schedule_add_wait), false, null);
					new AddVolunteerThread(AddMenberActivity.this, volunteerNumber).start();
				} else {
					Toast.makeText(AddMenberActivity.this, getString(R.string.schedule_group_member_none), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_arrangement);
		model = ServiceLocator.getInstance().getService();
		// Initialize button events
		((ImageView) findViewById(R.id.pmsa_iv_arrow)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.pmsa_tv_title)).setText(getString(R.string.schedule_add_group_member));
		((TextView) findViewById(R.id.pmsa_tv_back)).setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.pmsa_tv_none);
		emptyView.setText(getString(R.string.schedule_group_member_none));
		((LinearLayout) findViewById(R.id.pmsa_ll_bottom_btn)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.bottom_button_line2)).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.pmsa_rl_comfirm)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.bottom_button_title2)).setText(getString(R.string.btn_add));
		((RelativeLayout) findViewById(R.id.pmsa_rl_select)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.pmsa_rl_delete)).setOnClickListener(this);
		countView = (TextView) findViewById(R.id.bottom_setting_count_del);
		selectAllText = (TextView) findViewById(R.id.pmsa_tv_bottom_select);
		memberList = (ListView) findViewById(R.id.pmsa_lv_schedule);
		// The task is created before the dialog so that the dialog's cancel listener can hold it.
		// It is started only after the dialog is showing.
		StoppableThread task = new AddMemberLoadTask(this);
		showProgressDialog(getString(R.string.schedule_group_wait), true, task);
		task.start();
	}
}
