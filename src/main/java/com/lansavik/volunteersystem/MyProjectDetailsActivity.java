/*
 * Shows one project's details and lets the user enroll, cancel enrollment or open its schedule.
 * onCreate seeds a ServiceActivity with the mission_id extra and starts a ProjectLoadTask behind a
 * cancellable progress dialog. showProjectInfo then fills the labelled text views and picks which
 * action button to show from allowJoin, the static login flag and project.getDuration(). The
 * enroll and cancel buttons get listeners named for dialogs one and two, which onCreateDialog
 * builds as the enroll and cancel confirmations. startEnroll and cancelEnroll each run their work
 * on a separate thread, and the top right button reloads the details.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ServiceActivity;
import com.lansavik.volunteersystem.ui.WarnDialog;

public class MyProjectDetailsActivity extends Activity implements View.OnClickListener {

	/**
	 * Replaced by a new task on each loadProjectInfo call.
	 */
	private StoppableThread loadTask;

	DataService service;
	
	Context context;
	ProgressDialog progressDialog;
	
	ServiceActivity project;
	
	TextView projectText;
	TextView timeText;
	TextView enrollTimeText;
	TextView venueText;
	TextView organizationText;
	TextView stateText;
	TextView idText;
	TextView introText;
	TextView detailVenueText;
	TextView contactText;
	TextView contentText;
	
	TextView enrollButton;
	Button cancelButton;
	Button scheduleButton;
	
	/**
	 * A dialog kept apart from progressDialog, built once with its own SignUpCancelListener.
	 */
	ProgressDialog enrollProgress;
	/**
	 * Reset to false at the start of each startEnroll.
	 */
	boolean enrolling;
	DataService backupService;
	

	/**
	 * List position from the launching intent, or -1 when the extra is absent.
	 */
	int position;
	int pendingState;
	
	Intent launchIntent;
	
	boolean allowJoin;
	
	String cancelId;
	
	/**
	 * Each call makes a new task and hands it to showProgress, so cancelling the dialog reaches
	 * the latest load.
	 */
	private void loadProjectInfo() {
		loadTask = new ProjectLoadTask(this);
		showProgress(true, getString(R.string.getprojectinfo_wait), loadTask);
		loadTask.start();
	}

	WarnDialog loginDialog;
	/**
	 * The dialog is not cancellable and gets no task, so the user cannot dismiss it while
	 * CancelSignUpThread runs.
	 */
	final void cancelEnroll(String id) {
		showProgress(false, getString(R.string.cancelenroll_project_wait), null);
		new CancelSignUpThread(this, id).start();
	}

	/**
	 * The dialog is built once; each call sets its message, cancelability and the listener that
	 * stops that call's task.
	 */
	private void showProgress(boolean cancelable, String message,
			StoppableThread task) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		// The listener is replaced on every call, so it always holds this call's task, which may
		// be null, as it is from cancelEnroll.
		progressDialog
				.setOnCancelListener(new CancelTaskOnCancelListener(this,
						task));
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	/**
	 * enrolling is cleared before the ProjectCheckTask thread starts, so each attempt begins with
	 * the flag false. The check runs on a plain Thread, not a StoppableThread.
	 */
	static void startEnroll(MyProjectDetailsActivity activity, String id) {
		if (activity.enrollProgress == null) {
			activity.enrollProgress = new ProgressDialog(activity.context);
			activity.enrollProgress.setMessage("正在报名……");
			activity.enrollProgress.setOnCancelListener(new SignUpCancelListener(activity));
		}
		activity.enrollProgress.show();
		activity.enrolling = false;
		new Thread(new ProjectCheckTask(activity, id)).start();
	}

	static void showProjectInfo(MyProjectDetailsActivity activity) {
		// Each label format takes one value wrapped in a grey font tag and is rendered through
		// Html.fromHtml. The getters fill the views as written; for example, getDeadline fills the
		// project title view.
		activity.projectText.setText(activity.project.getDeadline());
		activity.timeText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_time),
				"<font color=grey>" + activity.project.formatDateRange("至") + "</font>")));
		activity.enrollTimeText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_enrollTime),
				"<font color=grey>"
				+ DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", activity.project.getContactPhone()) + "</font>")));
		activity.venueText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_holdVenue),
				"<font color=grey>" + activity.project.getContactName() + "</font>")));
		activity.organizationText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_organization),
				"<font color=grey>" + activity.project.getServiceType() + "</font>")));
		// getOrganization holds a numeric status. A null or blank value shows nothing; otherwise
		// Integer.parseInt, which throws on non-numeric text, feeds DateUtils.statusText.
		activity.stateText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_state),
				"<font color=grey>"
				+ (activity.project.getOrganization() != null && !activity.project.getOrganization().trim().equals("")
				? DateUtils.statusText(Integer.parseInt(activity.project.getOrganization())) : "") + "</font>")));
		activity.idText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_id),
				"<font color=grey>" + activity.project.getServiceName() + "</font>")));
		activity.introText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_introduction),
				"<font color=grey>" + activity.project.getRequirements() + "</font>")));
		activity.detailVenueText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_detail_venue),
				"<font color=grey>" + activity.project.getVenue() + "</font>")));
		activity.contactText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_contactWay),
				"<font color=grey>" + activity.project.toDisplayText() + "</font>")));
		activity.contentText.setText(Html.fromHtml(String.format(activity.getString(R.string.project_mpd_tv_content),
				"<font color=grey>" + activity.project.getRewards() + "</font>")));
		activity.scheduleButton.setOnClickListener(activity);
		activity.scheduleButton.setVisibility(View.VISIBLE);
		// With allowJoin false the cancel button is always hidden.
		if (!activity.allowJoin) {
			activity.cancelButton.setVisibility(View.GONE);
			// without login the enroll button leads to the login prompt
			if (VolunteerApplication.loggedIn) {
				activity.enrollButton.setVisibility(View.GONE);
			} else {
				activity.enrollButton.setVisibility(View.VISIBLE);
				activity.enrollButton.setOnClickListener(new LoginPromptClickListener(activity));
			}
		} else {
			// With allowJoin true, getDuration chooses the button: 0 shows only enroll, 1 shows
			// only cancel, and any other value hides both. Every case sets both buttons, so a
			// reload never leaves a stale one visible.
			switch (activity.project.getDuration()) {
				case 0:
					activity.enrollButton.setVisibility(View.VISIBLE);
					activity.enrollButton.setOnClickListener(new ShowDialogOneListener(activity));
					activity.cancelButton.setVisibility(View.GONE);
					break;
				case 1:
					activity.cancelButton.setVisibility(View.VISIBLE);
					activity.cancelButton.setOnClickListener(new ShowDialogTwoListener(activity));
					activity.enrollButton.setVisibility(View.GONE);
					break;
				default:
					activity.cancelButton.setVisibility(View.GONE);
					activity.enrollButton.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * The WarnDialog is made once and reused. Each call shows the login warning with a button
	 * wired to LoginRedirectListener.
	 */
	static void showLoginDialog(MyProjectDetailsActivity activity) {
		if (activity.loginDialog == null) {
			activity.loginDialog = new WarnDialog(activity);
		}
		activity.loginDialog.showWarn(activity.getString(R.string.common_project_logintitle),
				activity.getString(R.string.common_project_loginwaring), "登录", new LoginRedirectListener(activity));
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.top_btn_right:
			// When project is null it is rebuilt from the intent extras before the reload, which
			// then runs as in onCreate.
			if (null == project) {
				project = new ServiceActivity();
				project.setServiceName(getIntent().getStringExtra("mission_id"));
				project.setOrganization(getIntent().getStringExtra("state"));
				project.setDeadline(getIntent().getStringExtra("subject"));
				project.setStartTime(getIntent().getStringExtra("startDate"));
				project.setEndTime(getIntent().getStringExtra("endDate"));
			}
			loadProjectInfo();
			break;
		case R.id.mpd_btn_cancel:
			cancelEnroll(cancelId);
			break;
		case R.id.mpd_btn_schedule:
			// The schedule screen gets this project's id and the action this screen was started
			// with.
			intent = new Intent(this, ViewScheduleActivity.class);
			intent.putExtra("mission_id", project.getServiceName());
			intent.setAction(getIntent().getAction());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_project_details);
		
		context = this;
		project = new ServiceActivity();
		project.setServiceName(this.getIntent().getStringExtra("mission_id"));
		// Missing extras default to position -1 and allowJoin false.
		position = this.getIntent().getIntExtra("position", -1);
		allowJoin = this.getIntent().getBooleanExtra("isAllowJoin", false);

		((Button) this.findViewById(R.id.top_btn_left)).setOnClickListener(this);
		((Button) this.findViewById(R.id.top_btn_right)).setOnClickListener(this);
		
		service = ServiceLocator.getInstance().getService();
		
		projectText = (TextView) this.findViewById(R.id.mpd_tv_project);
		timeText = (TextView) this.findViewById(R.id.mpd_tv_time);
		enrollTimeText = (TextView) this.findViewById(R.id.mpd_tv_enrollTime);
		venueText = (TextView) this.findViewById(R.id.mpd_tv_holdVenue);
		organizationText = (TextView) this.findViewById(R.id.mpd_tv_organization);
		stateText = (TextView) this.findViewById(R.id.mpd_tv_state);
		idText = (TextView) this.findViewById(R.id.mpd_tv_id);
		introText = (TextView) this.findViewById(R.id.mpd_tv_introduction);
		detailVenueText = (TextView) this.findViewById(R.id.mpd_tv_detail_venue);
		contactText = (TextView) this.findViewById(R.id.mpd_tv_contactWay);
		contentText = (TextView) this.findViewById(R.id.mpd_tv_content);
		
		cancelButton = (Button) this.findViewById(R.id.mpd_btn_cancel);
		enrollButton = (Button) this.findViewById(R.id.mpd_btn_enroll);
		scheduleButton = (Button) this.findViewById(R.id.mpd_btn_schedule);
		backupService = ServiceLocator.getInstance().getService();
		
		// Loading starts only after every view is bound, since showProjectInfo writes to them.
		loadProjectInfo();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
 		Dialog dialog = new Dialog(this, R.style.style_customized_dialog);
		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.customized_dialog_warn, null);
		TextView titleText = (TextView) dialogView
				.findViewById(R.id.cdlw_tv_title);
		TextView dialogWarnText = (TextView) dialogView
				.findViewById(R.id.cdlw_tv_warn);
		switch (id) {
		case 1:
			titleText.setText("注意");
			dialogWarnText.setText("你确定要报名参加该项目吗?");
			dialogView.findViewById(R.id.cdlw_btn_ok).setOnClickListener(
					new ConfirmDialogOneListener(this));
			dialogView.findViewById(R.id.cdlw_btn_cancel).setOnClickListener(
					new DismissDialogOneListener(this));
			break;
		case 2:
			titleText.setText("注意");
			dialogWarnText.setText("你确定要取消参加该项目吗?");
			dialogView.findViewById(R.id.cdlw_btn_ok).setOnClickListener(
					new ConfirmDialogTwoListener(this));
			dialogView.findViewById(R.id.cdlw_btn_cancel).setOnClickListener(
					new DismissDialogTwoListener(this));
			break;
		}
		dialog.setContentView(dialogView);
		return dialog;
	}
}
