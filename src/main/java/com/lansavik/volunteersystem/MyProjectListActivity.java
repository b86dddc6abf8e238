/*
 * Shows one paged list of projects, titled by the intent action that MyProjectActivity sets.
 * loadProjects shows a cancellable progress dialog and starts a ProjectListLoadTask for one page.
 * refreshList then switches between the list and the empty text, adds or removes the load-more
 * footer according to hasMorePages, and creates or updates the adapter. The footer's clicks go to
 * LoadNextPageListener. A RESULT_OK on request 1 resets to page 1 and reloads, and back returns
 * RESULT_OK with the action.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

public class MyProjectListActivity extends Activity {
	ListView listView;
	ProjectListAdapter adapter;
	
	LinearLayout footerView;
	
	TextView emptyText;
	
	/**
	 * Pages start at 1. The page number and page size reach the task as strings.
	 */
	int page = 1;
	String pageSize = "10";
	
	String action;
	
	Context context;
	
	List items;
	
	ProgressDialog progressDialog;
	
	boolean finishOnBack = true;
	
	DataService service;
	StoppableThread loadTask;
	/**
	 * Read by refreshList to decide whether the footer stays; false until something sets it.
	 */
	boolean hasMorePages = false;
	
	final void loadProjects(String page, String pageSize) {
		
		if (null==progressDialog) {
			progressDialog = new ProgressDialog(context);
			// The message is fixed when the dialog is first built: the wait text plus the action,
			// or plus the doing-projects title when there is no action.
			progressDialog.setMessage(this.getString(R.string.project_get_wait)+(action==null?this.getString(R.string.project_doing_title):action));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new ListCancelListener(this));
		}
		progressDialog.show();
		
		loadTask = new ProjectListLoadTask(this, page, pageSize);
		loadTask.start();
	}

	static void refreshList(MyProjectListActivity activity) {
		if (activity.items.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.VISIBLE);
		} else {
			activity.emptyText.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// the footer is only shown while more pages can be loaded
			if (activity.hasMorePages) {
				// The footer is added only when none is present, so repeated refreshes never stack
				// footers.
				if (activity.listView.getFooterViewsCount() <= 0) {
					activity.listView.addFooterView(activity.footerView);
				}
			} else {
				activity.listView.removeFooterView(activity.footerView);
			}
		}
		if (activity.adapter == null) {
			activity.adapter = new ProjectListAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new ProjectListItemClickListener(activity));
		} else {
			// Later refreshes pass items to setItems on the existing adapter instead of making a
			// new one.
			activity.adapter.setItems(activity.items);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if(resultCode == Activity.RESULT_OK) {
				this.finishOnBack = true;
				page = 1;
				// items may still be null if no load has filled it. Clearing it keeps old rows
				// from staying when page 1 is loaded again.
				if (null != items)
					items.clear();
				loadProjects(String.valueOf(page), pageSize);
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Context and action are read before super.onCreate because the theme must be set before
		// the window is created. With an action, the title bar is dropped.
		this.context = this;
		this.action = this.getIntent().getAction();
		
		if (null != action)
			this.setTheme(android.R.style.Theme_NoTitleBar);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pm_schedule_manage);
		
		listView = (ListView) findViewById(R.id.pmsm_lv_schedule);
		
		emptyText = (TextView) findViewById(R.id.pmsm_tv_none);	
		emptyText.setText(getString(R.string.search_none_project));
		
		LinearLayout top = (LinearLayout) findViewById(R.id.top_layout);
		
		footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.itemr_list_view_footer, null);
		footerView.setOnClickListener(new LoadNextPageListener(this));

		service = ServiceLocator.getInstance().getService();
		
		// Without an action the top bar is hidden. With one, its title shows the action and its
		// left button goes to BackClickListener.
		if (action == null) {
			top.setVisibility(View.GONE);
		}
		else {
			Button backButton = (Button) this.findViewById(R.id.top_btn_left);
			backButton.setOnClickListener(new BackClickListener(this));
			
			((TextView)this.findViewById(R.id.top_title)).setText(action);
		}
		loadProjects(String.valueOf(page), pageSize);
	}
	
	/**
	 * Back is consumed. While finishOnBack is set, back returns RESULT_OK with this list's action
	 * and finishes. Other keys take the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// With finishOnBack false, back is consumed and does nothing.
		if (finishOnBack) {
			setResult(Activity.RESULT_OK, new Intent().setAction(this.action));
			finish();
		}
	    return true;
	}

}
