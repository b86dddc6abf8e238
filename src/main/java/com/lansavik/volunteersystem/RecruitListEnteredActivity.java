/*
 * Lists the volunteers who have signed up and reloads them each time the screen comes back.
 * onCreate reads the launch mode, wires the title bar, and then calls loadVolunteers.
 * loadVolunteers shows a cancellable progress dialog and hands the fetch to an EnteredLoadTask
 * thread. onRestart empties the list and adapter, then loads again. Tapping the title opens a
 * drop-down of the recruit lists, which is built once and then toggled. handleVolunteerOperation
 * runs a delete or hire on its own thread behind a dialog the user cannot dismiss.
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
 * Displays the list of entered volunteers.
 */
public class RecruitListEnteredActivity extends Activity implements View.OnClickListener {
  int mode;
  Context context;
  private TextView backButton;
  private LinearLayout titleLayout;
  private TextView titleView;
  ImageView arrowImage;
  PopupWindow optionsPopup;
  private TextView addButton;

  TextView hintView;
  TextView emptyView;
  ListView listView;
  ProgressDialog loadingDialog;
  ProgressDialog operationDialog;
  /**
   * Raw list that backs the adapter. onRestart clears it in place rather than replacing it, so the
   * same object is reused across reloads.
   */
  List volunteers;
  int loadState;
  EnteredAdapter adapter;

  DataService dataSource;

  /**
   * Shows the loading dialog and starts the background thread that loads the entered volunteer list.
   */
  private void loadVolunteers() {
    // The dialog and its cancel listener are created on the first load only, and every later
    // reload from onRestart reuses them.
    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(this);
      loadingDialog.setCancelable(true);
      loadingDialog.setMessage("正在获取已报名的志愿者……");
      loadingDialog.setOnCancelListener(new EnteredCancelListener(this));
    }
    loadingDialog.show();
    // Reset to 0 on every load, before start(), so the reset can never overwrite a value the new
    // thread writes.
    loadState = 0;
    Thread task = new Thread(new EnteredLoadTask(this));
    task.start();
  }

  /**
   * Shows the operation dialog and starts the background thread that applies the action to the
   * volunteer. Action 1 deletes the volunteer, any other value hires them.
   */
  static void handleVolunteerOperation(RecruitListEnteredActivity activity, int action, String recordId,
      MemberProfile record) {
    String actionName;
    if (action == 1) {
      actionName = "删除";
    } else {
      actionName = "录用";
    }
    // A new dialog is made for each operation and stored on the activity, replacing any earlier
    // one. Because it cannot be cancelled, it stays up until other code dismisses it.
    activity.operationDialog = new ProgressDialog(activity);
    activity.operationDialog.setCancelable(false);
    activity.operationDialog.setMessage("正在" + actionName + "志愿者……");
    activity.operationDialog.show();
    new Thread(new EnteredOperationTask(activity, action, recordId, record, actionName)).start();
  }

  private final int statusNone = 0;
  private final int statusPending = 1;
  private final int statusDone = 2;
  private final int typeDefault = 0;
  private final int typeAlt = 1;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.mprrl_tv_back:
      finish();
      break;

    case R.id.mprrl_tv_add:
      // Opens the recruit management screen. If this activity is stopped and later restarted,
      // onRestart reloads the list.
      Intent intent = new Intent(getBaseContext(), ManageProjectRecruitActivity.class);
      startActivity(intent);
      break;

    case R.id.mprrl_ll_title:
      // The popup is built on the first tap, after titleLayout has been laid out, so getWidth()
      // gives the drop-down the title's full width.
      if (optionsPopup == null) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pw_potions_recurit, null);
        TextView enter = (TextView) popupView.findViewById(R.id.pw_tv_enter);
        // The entered entry is wired to EnteredDismissListener, and the confirmed and unconfirmed
        // entries get listeners of their own.
        enter.setOnClickListener(new EnteredDismissListener(this));

        TextView confirmed = (TextView) popupView.findViewById(R.id.pw_tv_confirmed);
        TextView unconfirmed = (TextView) popupView.findViewById(R.id.pw_tv_unconfirmed);
        confirmed.setOnClickListener(new EnteredToConfirmedListener(this));
        unconfirmed.setOnClickListener(new EnteredToUnconfirmedListener(this));

        optionsPopup = new PopupWindow(popupView, titleLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        optionsPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_pw_options_background));
        optionsPopup.showAsDropDown(titleLayout, 0, 0);
        // The arrow is turned up on each show, here and in the else branch below. The dismiss
        // listener is attached once, after the first show.
        arrowImage.setImageResource(R.drawable.tb_middle_arrow_up);
        optionsPopup.setOnDismissListener(new EnteredPopupDismissListener(this));
      } else {
        // Later taps toggle the same popup instance instead of inflating it again.
        if (optionsPopup.isShowing()) {
          optionsPopup.dismiss();
        } else {
          optionsPopup.showAsDropDown(titleLayout, 0, 0);
          arrowImage.setImageResource(R.drawable.tb_middle_arrow_up);
        }
      }
      break;

    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // getExtras() returns null when the launching intent has no extras, so callers must supply at
    // least one extra. A missing key reads as 0.
    this.mode = bundle.getInt("FUCKYOU", 0);
    setContentView(R.layout.activity_mpr_recruitlist);
    this.backButton = (TextView) findViewById(R.id.mprrl_tv_back);
    backButton.setOnClickListener(this);
    titleView = (TextView) findViewById(R.id.mprrl_tv_title);
    titleView.setText("  已报名  ");
    titleLayout = (LinearLayout) findViewById(R.id.mprrl_ll_title);
    titleLayout.setOnClickListener(this);
    arrowImage = (ImageView) findViewById(R.id.mprrl_iv_arrow);
    addButton = (TextView) findViewById(R.id.mprrl_tv_add);
    // In mode 100 the add button is hidden and its listener is never set, so the add case in
    // onClick cannot fire.
    if (mode == 100) {
      addButton.setVisibility(View.GONE);
    } else {
      addButton.setOnClickListener(this);
    }

    hintView = (TextView) findViewById(R.id.mprrl_tv_hint);
    emptyView = (TextView) findViewById(R.id.mprrl_tv_none);
    listView = (ListView) findViewById(R.id.mprrl_lv_list);

    dataSource = ServiceLocator.getInstance().getService();
    // context is assigned before loadVolunteers. The load comes last, so every view field is set
    // before the thread starts.
    context = this;
    loadVolunteers();
  }

  @Override
  protected void onRestart() {
    // The adapter and the list are emptied before reloading, and the list view lets the old
    // adapter go, so nothing reads the list while the load fills it on its own thread.
    adapter = null;
    listView.setAdapter(null);
    if (volunteers != null) {
      volunteers.clear();
    }
    hintView.setText("志愿者人数：");
    loadVolunteers();
    super.onRestart();
  }

  @Override
  protected void onStop() {
    // Closes a popup that is still showing, so it does not stay attached after the activity leaves
    // the screen.
    if (optionsPopup != null && optionsPopup.isShowing()) {
      optionsPopup.dismiss();
    }
    super.onStop();
  }
}
