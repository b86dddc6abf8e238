/*
 * Shows the projects that match the search conditions passed in the launching intent and lets the
 * user enroll in one. onCreate copies six extras into searchConditions and starts the search at
 * once. Loading and joining run on new threads through task classes that receive this activity and
 * use its fields, such as projects, projectAdapter, loadState and joinPending. A progress dialog
 * covers each phase, and its cancel listener is also given the activity.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.ServiceActivity;
import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;

import java.util.List;

/**
 * <p>Filename:	ProjectSearchingResultActivity.java<br>
 * <p>Description: 搜索结果<br> 
 */
public class ProjectSearchingResultActivity extends Activity
{
	//布局
	Context context;
	ListView projectList;
	TextView noneTextView;
	View footerView;

	//基础类
	private Bundle extras;
	DataService dataService;
	
	//列表
	List<ServiceActivity> projects;
	ProjectSearchingResultAdapter projectAdapter;
	/**
	 * pageIndex starts at page 1, and loadState is reset to 0 before each load thread starts.
	 */
	int pageIndex = 1, loadState, joinPosition;
	String joinSubject, searchConditions[];
	ProgressDialog searchProgress, joinProgress;
    private final int typeNone = 0, typeSubject = 1, typeMission = 2, typeDistrict = 3;
    
    //报名
    boolean joinPending;
    
    /**
     * 开始搜索
     */
	final void startSearch()
	{
		// The search dialog is made once and reused for later searches.
		if (searchProgress == null)
		{
			searchProgress = new ProgressDialog(context);
			searchProgress.setMessage("正在搜索符合条件的项目……");
			searchProgress.setOnCancelListener(new ProjectSearchingResultCancelListener(this));
		}
		searchProgress.show();
		loadState = 0;
		new Thread(new ProjectSearchingResultLoadTask(this)).start();
	}
	
	/**
	 * 开始报名
	 */
	static void startJoin(ProjectSearchingResultActivity activity, String joinData)
	{
		// The join dialog is made once and reused, and joinPending is cleared before the join
		// thread starts.
		if (activity.joinProgress == null)
		{
			activity.joinProgress = new ProgressDialog(activity.context);
			activity.joinProgress.setMessage("正在报名……");
			activity.joinProgress.setOnCancelListener(new ProjectSearchingResultEnrollListener(activity));
		}
		activity.joinProgress.show();
		activity.joinPending = false;
		new Thread(new ProjectSearchingResultJoinTask(activity, joinData)).start();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results for request code 1 that came back OK are applied.
		if (requestCode == 1 && resultCode == RESULT_OK){
			int position = data.getIntExtra("position", -1);
			int isJoined = data.getIntExtra("isJoind", -1);
			// Either extra being missing gives -1, and the list is then left as it is. The key
			// isJoind is read as spelled.
			if (position == -1 || isJoined == -1) return;
			// The returned join state is stored through setDuration on the project at that
			// position, then the list is redrawn.
			projects.get(position).setDuration(isJoined);
		
			projectAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_schedule_manage);
		context = this;
		
		Button btnLeft = (Button) findViewById(R.id.top_btn_left);
		btnLeft.setOnClickListener(new ProjectSearchingResultFinishListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.top_title);
		tvTitle.setText(getString(R.string.project_search_result_title));
		
		dataService = ServiceLocator.getInstance().getService();
		projectList = (ListView) findViewById(R.id.pmsm_lv_schedule);
		noneTextView = (TextView) findViewById(R.id.pmsm_tv_none);
		noneTextView.setText(getString(R.string.search_none_projects));
		
		extras = getIntent().getExtras();
		// Index order matters: 0 findDate, 1 subject, 2 missionType, 3 districtName, 4 startDate,
		// 5 endDate.
		searchConditions = new String[] {
				extras.getString("findDate"),
				extras.getString("subject"),
				extras.getString("missionType"),
				extras.getString("districtName"),
				extras.getString("startDate"),
				extras.getString("endDate")
		};
		
		startSearch();
	}

	@Override
    protected Dialog onCreateDialog(int id)
	{
		/*
		 * (non-Javadoc)
		 * @see android.app.Activity#onCreateDialog(int)
		 */
		Dialog dialog = new Dialog(this, R.style.style_customized_dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.customized_dialog_warn, null);
		TextView tv = null;
		// Only id 1 fills in the enrollment confirmation and its two button listeners; other ids
		// return the dialog with the layout as inflated.
		switch (id)
		{
			case 1:
				tv = (TextView) dialogView.findViewById(R.id.cdlw_tv_title);
				tv.setText("注意");
				tv = (TextView) dialogView.findViewById(R.id.cdlw_tv_warn);
				tv.setText("你确定要报名参加该项目吗?");
				dialogView.findViewById(R.id.cdlw_btn_ok).setOnClickListener(new ProjectSearchingResultConfirmListener(this));
				dialogView.findViewById(R.id.cdlw_btn_cancel).setOnClickListener(new ProjectSearchingResultDismissListener(this));
				break;
		}
		dialog.setContentView(dialogView);
		return dialog;
	}

}
