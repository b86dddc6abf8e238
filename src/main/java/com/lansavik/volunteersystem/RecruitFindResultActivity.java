package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class RecruitFindResultActivity extends Activity {

	//布局
	Context context;
	ListView volunteerList;
	TextView noneView;
	
	//数据
	List<String> volunteers;
	DataService dataService;
	RecruitFindResultAdapter volunteerAdapter;
	
	//提示
	ProgressDialog progressDialog;
	
	//标志
	boolean recruiting;
	// the recruit whose outcome the dialog waits for
	volatile RecruitFindResultRecruitTask recruitTask;
	
	/**
	 * 开始招募
	 */
	static void startRecruit(RecruitFindResultActivity activity, String volunteerId, String volunteer)
	{
		// A new progress dialog is created for every call. Cancelling it hands volunteer to the
		// cancel listener while the recruit thread keeps running.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage("正在招募志愿者……");
		activity.progressDialog.setOnCancelListener(new RecruitFindResultRemoveListener(activity, volunteer));
		activity.progressDialog.show();
		// no success until this recruit reports one, so a cancel by the user removes nothing
		activity.recruiting = false;
		activity.recruitTask = new RecruitFindResultRecruitTask(activity, volunteerId);
		new Thread(activity.recruitTask).start();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpr_recruit_result);
		
		context = this;
		// Extras and the "volunteers" string array must be present. A null array throws at the
		// length check.
		Bundle extras = getIntent().getExtras();
		String[] searchedVolunteers = extras.getStringArray("volunteers");
		volunteers = new ArrayList();
		for (int i = 0; i < searchedVolunteers.length; ++i)
		{
			volunteers.add(searchedVolunteers[i]);
		}
		
		Button btnLeft = (Button) findViewById(R.id.top_btn_left);
		btnLeft.setOnClickListener(new RecruitFindResultFinishListener(this));
		dataService = ServiceLocator.getInstance().getService();
		noneView = (TextView) findViewById(R.id.mprrr_tv_none);
		volunteerList = (ListView) findViewById(R.id.mprrr_lv_list);
		
		// The adapter is created only after volunteers has been filled.
		volunteerAdapter = new RecruitFindResultAdapter(this);
		volunteerList.setAdapter(volunteerAdapter);
	}
}
