/*
 * Lets a user create or edit a recurring shift plan, or edit one dated shift, by tapping form rows
 * that each open a dialog, then checks the filled rows and submits them on a background thread.
 * onCreate reads the intent action and an optional bundle; the actions "schedule_plan" and
 * "schedule" prefill the rows and choose which date rows are visible. Each dialog is built on its
 * first use and reused, and fields such as editTarget and pendingTextView record which value row
 * the open dialog belongs to, so a row handler sets them before showing its dialog. Some choices
 * travel as view tags rather than text: the one-based shift type on the shift value view and a
 * list of numbers on the loop value view. On save, validateAndCollect copies the rows into one
 * ActivityDetail, and only when it returns true is a progress dialog shown and
 * SchedulePublishThread started.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.DateUtil;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ActivityDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班发布与修改
 */
public class PMSchedulePublishActivity extends Activity implements OnClickListener {
    /**
     * Comes from the launching intent's action. "schedule_plan" edits a plan and "schedule" edits
     * one dated shift; the save path treats null the same as "schedule_plan", and with no bundle
     * nothing is prefilled.
     */
    private String action = null;           //排班的操作
    Context context;                         //上下文
    DataService dataService;                 //数据服务
    private Button saveButton;
    private RelativeLayout nameRow;         //计划名称
    private RelativeLayout maxNumberRow;    //计划限制人数
    private RelativeLayout scheduleTypeRow; //计划班次
    private RelativeLayout loopTypeRow;     //循环方式
    private RelativeLayout timeQuantumStartRow; //班次起始时间
    private RelativeLayout timeQuantumEndRow;   //班次结束时间
    private RelativeLayout excutedTimeStartRow; //排班起始时间
    private RelativeLayout excutedTimeEndRow;   //排班结束时间
    private RelativeLayout scheduleDateRow;//排班日期
    private RelativeLayout descriptionRow;  //计划描述

    private TextView nameLabel;                 //计划名称标题
    private TextView maxNumberLabel;            //限制人数标题
    private TextView scheduleTypeLabel;         //计划班次标题
    private TextView loopTypeLabel;             //循环方式
    private TextView timeQuantumStartLabel;     //起始时间
    private TextView timeQuantumEndLabel;       //结束时间
    private TextView excutedTimeStartLabel;     //生成开始时间
    private TextView excutedTimeEndLabel;       //生成结束时间
    private TextView scheduleDateLabel;         //排班时间
    private TextView descriptionLabel;          //计划描述
    private TextView nameValue;                 //计划名称取值
    private TextView maxNumberValue;            //限制人数取值
    private TextView scheduleTypeValue;         //计划班次取值
    TextView loopTypeValue;                     //循环方式取值
    private TextView timeQuantumStartValue;     //起始时间取值
    private TextView timeQuantumEndValue;       //结束时间取值
    private TextView excutedTimeStartValue;     //生成开始取值
    private TextView excutedTimeEndValue;       //生成结束取值
    private TextView scheduleDateValue;         //排班时间
    private TextView descriptionValue;          //计划描述取值
    /**
     * Shared width for the text, shift-type and multi-choice dialogs, set at the end of onCreate
     * before any click can open them; on a 720 px wide display it gives 720 * 6 / 7 = 617 px.
     */
    private LinearLayout.LayoutParams dialogLayoutParams;
    /**
     * Value view that the text dialog and the shift-type dialog act on; onClick assigns it before
     * opening either one, and showTextEditDialog reads its text, so it must not be null by then.
     */
    TextView editTarget;
    private Bundle intentBundle;
    /**
     * A single ActivityDetail for the whole screen: onCreate stores the shift id and the loop type
     * number in it, and validateAndCollect fills in the remaining fields just before submission.
     */
    ActivityDetail scheduleData;
    /**
     * Created on the first save and reused on later saves; it cannot be cancelled by the user.
     */
    ProgressDialog submitProgress;

    /**
     * 文本编辑对话框
     */
    Dialog textEditDialog;
    private TextView textEditTitle;
    EditText textEditContent;
    /**
     * Builds the shared text dialog on the first call and reuses it afterwards; every call resets
     * the title, the input type and the starting text taken from editTarget. The multi-line flag
     * is OR'd with the passed class, so the limit row gets a numeric multi-line field and the name
     * and description rows a text one. Both buttons get a listener constructed with this activity.
     */
    private void showTextEditDialog(String title, int contentType) {
        if (textEditDialog == null) {
            textEditDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            View view = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.dle_edit, null);
            textEditTitle = (TextView) view.findViewById(R.id.cdle_tv_title);
            textEditContent = (EditText) view.findViewById(R.id.cdle_et_content);

            Button okButton = (Button) view.findViewById(R.id.cdle_btn_ok);
            okButton.setOnClickListener(new ScheduleTextConfirmListener(this));

            Button cancelButton = (Button) view.findViewById(R.id.cdle_btn_cancel);
            cancelButton.setOnClickListener(new ScheduleClearListener(this));

            textEditDialog.setContentView(view, dialogLayoutParams);
            // Turned off so the back key does not dismiss the dialog.
            textEditDialog.setCancelable(false);
        }
        textEditTitle.setText(title);
        textEditContent.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | contentType);
        textEditContent.setText(editTarget.getText());
        // Places the cursor after the copied text; for a limit of "20" the selection lands at
        // position 2.
        Editable spannable = textEditContent.getText();
        Selection.setSelection(spannable, spannable.length());
        textEditDialog.show();
    }

    /**
     * 排班日期选择对话框
     */
    Dialog datePickerDialog;
    DatePicker datePicker;
    /**
     * Records the row's value view in pendingTextView before building or showing anything, because
     * the one dialog serves the executed start, executed end and schedule date rows.
     */
    private void showDatePickerDialog(String title, TextView label) {
        pendingTextView = label;
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            View view = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.dld_date, null);
            datePicker = (DatePicker) view.findViewById(R.id.dld_dp_datePicker);

            Button okButton = (Button) view.findViewById(R.id.dld_btn_ok);
            okButton.setOnClickListener(new DatePickerConfirmListener(this));

            Button cancelButton = (Button) view.findViewById(R.id.dld_btn_cancel);
            cancelButton.setOnClickListener(new DatePickerCancelListener(this));

            datePickerDialog.setContentView(view);
            datePickerDialog.setCancelable(false);
        }
        // The dialog is shared by all three date rows, so each call sets its row's title.
        ((TextView) datePickerDialog.findViewById(R.id.dld_tv_title)).setText(title);
        datePickerDialog.show();
    }

    /**
     * 计划班次选择对话框
     */
    Dialog scheduleTypeDialog;
    /**
     * Loaded from the sa_scheduleType array on the first tap of the shift-type row and kept for
     * later taps.
     */
    private String[] scheduleTypeNames;
    private ScrollView scheduleTypeScroll;
    private RadioGroup scheduleTypeGroup;
    RadioButton scheduleRadio;
    private LinearLayout.LayoutParams scheduleTypeItemParams;

    /**
     * 循环方式
     */
    String[] loopTypeNames;
    /**
     * Maps each loop type name to its sub-choices: a week-day array, a list of days of the month,
     * or null for the first and fourth names.
     */
    Map loopTypeContents;

    /**
     * 循环方式选择对话框
     */
    TextView pendingTextView;
    int pendingIndex;
    String pendingValue;

    Dialog loopChoiceDialog;
    private View loopChoiceView;

    private LinearLayout.LayoutParams loopChoiceItemParams;

    protected RadioButton loopChoiceRadio;
    Button loopChoiceOkButton;
    Button loopChoiceEnterButton;

    /**
     * 可多选的选择对话框
     */
    Dialog multiChoiceDialog;
    String[] multiChoiceItems;
    List multiChoiceSelected;
    private TextView multiChoiceTitle;
    private ListView multiChoiceList;
    ArrayAdapter multiChoiceAdapter;

    /**
     * Keeps the selected entries in a List stored as the row view's tag, starting an empty list
     * when the tag is null, so earlier picks are reused on the next opening. The dialog is built
     * once, but the title, the adapter and the list height are reset on every call from the passed
     * title and items.
     */
    public final void showMultiChoiceDialog(String title, String[] items, TextView choiceUnit) {
        multiChoiceItems = items;
        pendingTextView = choiceUnit;
        // The tag is cast to a raw List, so whatever is stored there must be a List or null.
        multiChoiceSelected = (List) pendingTextView.getTag();
        if (multiChoiceSelected == null)
            multiChoiceSelected = new ArrayList();
        if (multiChoiceDialog == null) {
            multiChoiceDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            View view = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.dlm_multi_choice, null);
            multiChoiceTitle = (TextView) view.findViewById(R.id.cdlm_tv_title);
            multiChoiceList = (ListView) view.findViewById(R.id.cdlm_lv_choices);

            Button okButton = (Button) view.findViewById(R.id.cdlm_btn_ok);
            okButton.setOnClickListener(new MultiChoiceConfirmListener(this));

            Button cancelButton = (Button) view.findViewById(R.id.cdlm_btn_cancel);
            cancelButton.setOnClickListener(new MultiChoiceCancelListener(this));

            multiChoiceDialog.setContentView(view, dialogLayoutParams);
            multiChoiceDialog.setCancelable(false);
        }
        multiChoiceTitle.setText(title);
        multiChoiceAdapter = new MultiChoiceAdapter(this, this, items);
        multiChoiceList.setAdapter(multiChoiceAdapter);
        // Up to five items the list wraps its content; with more it is fixed at half the display
        // width, e.g. 360 px on a 720 px wide screen, and scrolls.
        if (items.length <= 5) {
            multiChoiceList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            multiChoiceList.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, getWindowManager().getDefaultDisplay().getWidth() / 2));
        }

        multiChoiceDialog.show();
    }

    /**
     * 样式对话框,显示选择班次样式
     */
    private void showScheduleTypeDialog(String title, String[] items) {
        // The dialog frame, its listeners and its title are set only when it is first built, while
        // the radio buttons are rebuilt from items on every call. Preselection reads editTarget's
        // tag, so editTarget must be set to the shift-type value view before calling.
        int index;
        if (scheduleTypeDialog == null) {
            scheduleTypeDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            View view = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.ps_dlsc_dialog, null);
            TextView titleText = (TextView) view.findViewById(R.id.dlsc_tv_title);
            titleText.setText(title);
            scheduleTypeScroll = (ScrollView) view.findViewById(R.id.dlsc_sl_scrollView);
            scheduleTypeItemParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            scheduleTypeGroup = (RadioGroup) view.findViewById(R.id.dlsc_rg_radioGroup);
            scheduleTypeGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
            Button okButton = (Button) view.findViewById(R.id.dlsc_btn_ok);
            okButton.setOnClickListener(new RadioConfirmListener(this));

            Button cancelButton = (Button) view.findViewById(R.id.dlsc_btn_cancel);
            cancelButton.setOnClickListener(new RadioCancelListener(this));

            scheduleTypeDialog.setContentView(view, dialogLayoutParams);
            scheduleTypeDialog.setCancelable(false);
        }
        // Clears the buttons left from the previous opening so that only the current items appear.
        scheduleTypeGroup.removeAllViews();
        RadioButton[] radios = new RadioButton[items.length];
        for (int i = 0; i < radios.length; i++) {
            radios[i] = new RadioButton(this);
            // Each button's id equals its position, so a checked id points straight at items[id].
            radios[i].setId(i);
            // Hides the default radio circle; the indicator is drawn on the right side through the
            // compound drawable set below.
            radios[i].setButtonDrawable(android.R.color.transparent);
            radios[i].setText(items[i]);
            radios[i].setTextColor(Color.BLACK);
            radios[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
            radios[i].setPadding(20, 15, 20, 15);
            scheduleTypeGroup.addView(radios[i], scheduleTypeItemParams);
        }
        // With more than five items the scroll area is capped at a third of the display height,
        // e.g. 1280 / 3 = 426 px.
        if (items.length <= 5) {
            scheduleTypeScroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            scheduleTypeScroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, getWindowManager().getDefaultDisplay()
                    .getHeight() / 3));
        }
        //预先选中已选择的一项
        if (editTarget.getTag() != null) {
            index = (Integer) editTarget.getTag() - 1;
            radios[(index >= 0 && index <= radios.length - 1) ? index : 0].setChecked(true);
        }
        scheduleTypeDialog.show();
    }

    /**
     * 班次起始时间、班次结束时间选择对话框
     */
    TimePicker timePicker;
    Dialog timePickerDialog;
    private SimpleDateFormat timeFormat;
    /**
     * Records the target row in pendingTextView, builds the dialog once and then presets the
     * picker from the row's current text. Both time rows share this dialog.
     */
    private void showTimePickerDialog(String title, TextView label) {
        pendingTextView = label;
        if (timePickerDialog == null) {
            timePickerDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            View view = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.customized_dialog_time, null);
            timePicker = (TimePicker) view.findViewById(R.id.cdlt_tp_time);
            //24小时
            timePicker.setIs24HourView(true);
            // Made together with the dialog, so it exists whenever the default time below needs
            // it.
            timeFormat = new SimpleDateFormat("HH:mm");
            Button okButton = (Button) view.findViewById(R.id.cdlt_btn_ok);
            okButton.setOnClickListener(new TimePickerConfirmListener(this));
            Button cancelButton = (Button) view.findViewById(R.id.cdlt_btn_cancel);
            cancelButton.setOnClickListener(new TimePickerCancelListener(this));
            timePickerDialog.setContentView(view);
            timePickerDialog.setCancelable(false);
        }
        // The dialog is reused for both time rows, so each call sets its row's title.
        ((TextView) timePickerDialog.findViewById(R.id.cdlt_tv_title)).setText(title);
        String timeValue;
        // An empty row starts the picker at the current time formatted as HH:mm; otherwise the
        // row's own text is used.
        if (pendingTextView.getText().length() == 0) {
            timeValue = timeFormat.format(new Date(System.currentTimeMillis()));
        } else {
            timeValue = pendingTextView.getText().toString();
        }

        int hour;
        int minute;
        // Splits the HH:mm text on ':' and reads the first two parts, e.g. "14:05" gives hour 14
        // and minute 5.
        String[] strings = timeValue.split(":");
        int[] time = new int[strings.length];
        for (int i = 0; i < time.length; i++) {
            time[i] = Integer.valueOf(strings[i]);
        }
        hour = time[0];
        minute = time[1];
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePickerDialog.show();
    }

    /**
     * 循环方式选择对话框
     * @param items 循环方式
     */
    private void showLoopChoiceDialog(String[] items) {
        if (loopChoiceDialog == null) {
            loopChoiceDialog = new Dialog(PMSchedulePublishActivity.this, R.style.ps_dlsc_style);
            loopChoiceDialog.setCancelable(false);
            //初始化循环方式对话框
            loopChoiceView = LayoutInflater.from(PMSchedulePublishActivity.this)
                    .inflate(R.layout.cdltc_team_choice, null);
            TextView teamChoiceTitle = (TextView) loopChoiceView.findViewById(R.id.cdltc_tv_title);
            teamChoiceTitle.setText("循环方式:");
            ScrollView itemsScroll = (ScrollView) loopChoiceView.findViewById(R.id.cdltc_sl_scrollView);
            // Up to five loop types the list wraps its content; with more it is capped at a third
            // of the display height.
            if (items.length <= 5) {
                itemsScroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                itemsScroll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, getWindowManager()
                        .getDefaultDisplay().getHeight() / 3));
            }
            RadioGroup itemsRadio = (RadioGroup) loopChoiceView.findViewById(R.id.cdltc_rg_radioGroup);
            itemsRadio.setOnCheckedChangeListener(new CategoryCheckListener(this));
            loopChoiceItemParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            RadioButton[] radios = new RadioButton[items.length];
            for (int i = 0; i < radios.length; i++) {
                radios[i] = new RadioButton(this.getBaseContext());
                // Ids equal positions here as well, so a checked id indexes the items array
                // directly.
                radios[i].setId(i);
                radios[i].setButtonDrawable(android.R.color.transparent);
                radios[i].setText(items[i]);
                radios[i].setTextColor(Color.BLACK);
                radios[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
                radios[i].setPadding(20, 15, 20, 15);
                itemsRadio.addView(radios[i], loopChoiceItemParams);
            }
            loopChoiceOkButton = (Button) loopChoiceView.findViewById(R.id.cdltc_btn_ok);
            loopChoiceOkButton.setOnClickListener(new CategoryConfirmListener(this));
            loopChoiceEnterButton = (Button) loopChoiceView.findViewById(R.id.cdltc_btn_enter);
            loopChoiceEnterButton.setOnClickListener(new CategoryConfirmAndLoadListener(PMSchedulePublishActivity.this));
            Button cancelButton = (Button) loopChoiceView.findViewById(R.id.cdltc_btn_cancel);
            cancelButton.setOnClickListener(new CategoryCancelListener(this));
            loopChoiceDialog.setContentView(loopChoiceView,
                    new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 9 / 10, LayoutParams.WRAP_CONTENT));
        }
        loopChoiceDialog.show();
    }

    /**
     * onCreate:获取Bundle中数据
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires every row and the save button to this activity's onClick and, when the intent
        // carries a bundle, prefills the rows according to the action.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_schedule_publish);
        context = this;
        //取数据服务
        dataService = ServiceLocator.getInstance().getService();
        scheduleData = new ActivityDetail();

        // The bundle is read from the "bundle" extra; when it is null no row is prefilled and the
        // form starts empty.
        intentBundle = getIntent().getBundleExtra("bundle");
        //活动操作
        action = getIntent().getAction();

        //返回键按钮事件
        ((Button) this.findViewById(R.id.top_btn_left)).setOnClickListener(this);
        nameRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_name);
        nameRow.setOnClickListener(this);
        maxNumberRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_maxNumber);
        maxNumberRow.setOnClickListener(this);
        scheduleTypeRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_scheduleType);
        scheduleTypeRow.setOnClickListener(this);
        loopTypeRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_loopType);
        loopTypeRow.setOnClickListener(this);
        timeQuantumStartRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_timeQuantumStart);
        timeQuantumStartRow.setOnClickListener(this);
        timeQuantumEndRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_timeQuantumEnd);
        timeQuantumEndRow.setOnClickListener(this);
        excutedTimeStartRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_excutedTimeStart);
        excutedTimeStartRow.setOnClickListener(this);
        excutedTimeEndRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_excutedTimeEnd);
        excutedTimeEndRow.setOnClickListener(this);
        descriptionRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_description);
        descriptionRow.setOnClickListener(this);
        scheduleDateRow = (RelativeLayout) this.findViewById(R.id.pmsap_rl_schedule_date);
        scheduleDateRow.setOnClickListener(this);
        nameLabel = (TextView) this.findViewById(R.id.pmsap_tv_tName);
        maxNumberLabel = (TextView) this.findViewById(R.id.pmsap_tv_tMaxNumber);
        scheduleTypeLabel = (TextView) this.findViewById(R.id.pmsap_tv_tScheduleType);
        loopTypeLabel = (TextView) this.findViewById(R.id.pmsap_tv_tLoopType);
        timeQuantumStartLabel = (TextView) this.findViewById(R.id.pmsap_tv_tTimeQuantumStart);
        timeQuantumEndLabel = (TextView) this.findViewById(R.id.pmsap_tv_tTimeQuantumEnd);
        excutedTimeStartLabel = (TextView) this.findViewById(R.id.pmsap_tv_tExcutedTimeStart);
        excutedTimeEndLabel = (TextView) this.findViewById(R.id.pmsap_tv_tExcutedTimeEnd);
        scheduleDateLabel = (TextView) this.findViewById(R.id.pmsap_tv_schedule_date);
        descriptionLabel = (TextView) this.findViewById(R.id.pmsap_tv_tDescription);
        nameValue = (TextView) this.findViewById(R.id.pmsap_tv_cName);
        maxNumberValue = (TextView) this.findViewById(R.id.pmsap_tv_cMaxNumber);
        scheduleTypeValue = (TextView) this.findViewById(R.id.pmsap_tv_cScheduleType);
        loopTypeValue = (TextView) this.findViewById(R.id.pmsap_tv_cLoopType);
        timeQuantumStartValue = (TextView) this.findViewById(R.id.pmsap_tv_cTimeQuantumStart);
        timeQuantumEndValue = (TextView) this.findViewById(R.id.pmsap_tv_cTimeQuantumEnd);
        excutedTimeStartValue = (TextView) this.findViewById(R.id.pmsap_tv_cExcutedTimeStart);
        excutedTimeEndValue = (TextView) this.findViewById(R.id.pmsap_tv_cExcutedTimeEnd);
        scheduleDateValue = (TextView) this.findViewById(R.id.pmsap_tv_cSchedule_date);
        descriptionValue = (TextView) this.findViewById(R.id.pmsap_tv_cDescription);
        if (intentBundle != null) {
            // Plan edit: shows the loop type and executed date range rows and hides the single
            // schedule date row.
            if (action.equals("schedule_plan")) {
                //根据操作重新定义参数
                ((TextView) this.findViewById(R.id.top_title)).setText("更新班次计划");
                // Both range dates are passed through DateUtils.reformatDate with the source
                // pattern "yyyy-MM-dd kk:mm:ss" and the target pattern "yyyy-MM-dd".
                excutedTimeStartValue.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", intentBundle.getString("startDate")));
                excutedTimeEndValue.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", intentBundle.getString("endDate")));
                // The range type is kept in currentCount, which validateAndCollect later checks
                // for 1 or 2 to decide how the selected loop numbers are sent.
                int rangeType = intentBundle.getInt("rangeType");
                scheduleData.setCurrentCount(rangeType);
                loopTypeValue.setText(DateUtils.cycleName(rangeType));
                loopTypeRow.setVisibility(View.VISIBLE);
                excutedTimeStartRow.setVisibility(View.VISIBLE);
                excutedTimeEndRow.setVisibility(View.VISIBLE);
                scheduleDateRow.setVisibility(View.GONE);
            } else if (action.equals("schedule")) {
                ((TextView) this.findViewById(R.id.top_title)).setText("更新班次");
                // Single-shift edit: the schedule date row is shown and the plan-only rows are
                // hidden.
                scheduleDateValue.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", intentBundle.getString("date")));
                scheduleDateRow.setVisibility(View.VISIBLE);
                excutedTimeStartRow.setVisibility(View.GONE);
                excutedTimeEndRow.setVisibility(View.GONE);
                loopTypeRow.setVisibility(View.GONE);
            }
            // These fields are filled for any action whenever a bundle is present.
            descriptionValue.setText(intentBundle.getString("caption"));
            // The shift id is stored with setTitle and travels in scheduleData when it is
            // submitted.
            scheduleData.setTitle(intentBundle.getString("flightId"));
            nameValue.setText(intentBundle.getString("planName"));
            maxNumberValue.setText(intentBundle.getString("personUpperLimit"));
            int flightType = intentBundle.getInt("flightType");
            // The numeric shift type goes into the view tag as well as showing as a name;
            // showScheduleTypeDialog uses it to preselect a button and validateAndCollect sends
            // it.
            scheduleTypeValue.setTag(flightType);
            scheduleTypeValue.setText(DateUtils.shiftName(flightType));
            //设置时间为HH:mm，用户在修改时可以改变这两个时间
            String preTime = "HH:mm:ss";
            String aftTime = "HH:mm";
            String startTime = intentBundle.getString("startTime");
            // The HH:mm text placed in these rows is what showTimePickerDialog later splits on ':'
            // to preset the hour and minute.
            String newStartTime = DateUtils.reformatDate(preTime, aftTime, startTime);
            timeQuantumStartValue.setText(newStartTime);
            String endTime = intentBundle.getString("endTime");
            String newEndTime = DateUtils.reformatDate(preTime, aftTime, endTime);
            timeQuantumEndValue.setText(newEndTime);
        }
        // Computed after the rows are wired but before any tap can be handled, so every dialog
        // built later finds it set.
        dialogLayoutParams = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 6 / 7, LayoutParams.WRAP_CONTENT);
        saveButton = (Button) this.findViewById(R.id.pmsap_btn_save);
        saveButton.setOnClickListener(this);
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each row sets the view a dialog should act on and then opens that dialog, titled with
        // the row's own label text.
        switch (v.getId()) {
            case R.id.top_btn_left://返回键
                finish();
                break;
            case R.id.pmsap_rl_name://计划名称
                //设置修改部件
                editTarget = nameValue;
                //修改计划名称时，设置对话框显示方式
                showTextEditDialog(nameLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.pmsap_rl_maxNumber://计划最大数量
                //设置修改部件
                editTarget = maxNumberValue;
                //设置修改显示方式
                showTextEditDialog(maxNumberLabel.getText().toString(), InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.pmsap_rl_scheduleType://修改计划班次样式
                // The array is loaded once and kept for later taps.
                if (scheduleTypeNames == null) {
                    scheduleTypeNames = getResources().getStringArray(R.array.sa_scheduleType);
                }
                editTarget = scheduleTypeValue;
                showScheduleTypeDialog(scheduleTypeLabel.getText().toString(), scheduleTypeNames);
                break;
            case R.id.pmsap_rl_loopType://修改循环方式
                // Built once: the first and fourth loop names map to null, the second to the
                // week-day array and the third to the days of the current month.
                if (loopTypeNames == null) {
                    loopTypeNames = getResources().getStringArray(R.array.sa_loopType);
                    loopTypeContents = new HashMap();
                    loopTypeContents.put(loopTypeNames[0], null);
                    loopTypeContents.put(loopTypeNames[1], getResources().getStringArray(R.array.sa_loopTypeWeek));

                    Calendar calendar = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, hence the + 1, e.g. March gives 2 + 1 = 3; the
                    // day list stays fixed at the month of the first tap.
                    loopTypeContents.put(loopTypeNames[2],
                            DateUtil.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                    loopTypeContents.put(loopTypeNames[3], null);
                }
                showLoopChoiceDialog(loopTypeNames);//显示循环方式选择框
                break;
            // Both time rows pass their own label and value view, since they share one time
            // dialog.
            case R.id.pmsap_rl_timeQuantumStart://班次起始时间
                showTimePickerDialog(timeQuantumStartLabel.getText().toString(), timeQuantumStartValue);
                break;
            case R.id.pmsap_rl_timeQuantumEnd://班次结束时间
                showTimePickerDialog(timeQuantumEndLabel.getText().toString(), timeQuantumEndValue);
                break;
            // The executed start, executed end and schedule date rows share one date dialog, each
            // passing its own value view.
            case R.id.pmsap_rl_excutedTimeStart://生成起始时间
                showDatePickerDialog(excutedTimeStartLabel.getText().toString(), excutedTimeStartValue);
                break;
            case R.id.pmsap_rl_excutedTimeEnd://生成结束时间
                showDatePickerDialog(excutedTimeEndLabel.getText().toString(), excutedTimeEndValue);
                break;
            case R.id.pmsap_rl_schedule_date://修改排班班次排班表日期
                showDatePickerDialog(scheduleDateLabel.getText().toString(), scheduleDateValue);
                break;
            case R.id.pmsap_rl_description://修改计划描述
                editTarget = descriptionValue;//描述设置为编辑目标
                showTextEditDialog(descriptionLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.pmsap_btn_save:
                // Nothing is submitted unless every required row is filled; validateAndCollect
                // shows the message otherwise.
                if (validateAndCollect()) {
                    //是否提交班次计划
                    boolean isNew = (action == null || action.equals("schedule_plan"));
                    if (submitProgress == null) {
                        submitProgress = new ProgressDialog(context);
                        submitProgress.setMessage("正在提交...");
                        submitProgress.setCancelable(false);
                    }
                    submitProgress.show();
                    //开启线程提交
                    new SchedulePublishThread(PMSchedulePublishActivity.this, isNew).start();
                }
                break;
        }
    }

    /**
     * Returns false and shows a toast naming the first empty row, or copies the rows into
     * scheduleData and returns true.
     */
    private boolean validateAndCollect() {
        boolean result = false;
        String missing = null;
        // Checks run in a fixed order and only the first empty row is reported: name, limit, shift
        // type, start time, end time, then the rows for the action.
        if (nameValue.getText().toString().length() == 0)
            missing = nameLabel.getText().toString();
        else if (maxNumberValue.getText().toString().length() == 0)
            missing = maxNumberLabel.getText().toString();
        else if (scheduleTypeValue.getText().toString().length() == 0)
            missing = scheduleTypeLabel.getText().toString();
        else if (timeQuantumStartValue.getText().toString().length() == 0)
            missing = timeQuantumStartLabel.getText().toString();
        else if (timeQuantumEndValue.getText().toString().length() == 0)
            missing = timeQuantumEndLabel.getText().toString();
        else if (action == null || action.equals("schedule_plan")) {
            if (excutedTimeStartValue.getText().toString().length() == 0)
                missing = excutedTimeStartLabel.getText().toString();
            else if (excutedTimeEndValue.getText().toString().length() == 0)
                missing = excutedTimeEndLabel.getText().toString();
            else if (loopTypeValue.getText().toString().length() == 0)
                missing = loopTypeLabel.getText().toString();
        } else if(action.equals("schedule")){
            if(scheduleDateValue.getText().toString().length() == 0)
                missing = scheduleDateLabel.getText().toString();
        }
        if (missing != null) {
            // The label's ':' characters are removed before "不能为空" is appended, e.g. "计划名称:"
            // becomes "计划名称不能为空".
            Toast.makeText(this, missing.replace(":", "") + "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The rows go into ActivityDetail setters by position: name to setLocation, limit to
            // setDescription, start time to setDeadline and end time to setRequirement.
            scheduleData.setLocation(nameValue.getText().toString());
            scheduleData.setDescription(maxNumberValue.getText().toString());
            scheduleData.setDeadline(timeQuantumStartValue.getText().toString());
            scheduleData.setRequirement(timeQuantumEndValue.getText().toString());
            // The schedule type tag holds the one-based type number and is sent as it is.
            scheduleData.setMaxCount((Integer) scheduleTypeValue.getTag());
            // The description text is sent through setCategory.
            scheduleData.setCategory(descriptionValue.getText().toString());
            if (action == null || action.equals("schedule_plan")) {
                // For a plan, the executed start and end dates go to setReward and setStatus.
                scheduleData.setReward(excutedTimeStartValue.getText().toString());
                scheduleData.setStatus(excutedTimeEndValue.getText().toString());
                // Loop type 1 sends the numbers in the loop value tag through setStartTime, loop
                // type 2 through setEndTime; other types send none, nor does a null tag.
                if (scheduleData.getCurrentCount() == 1) {
                    List weekNums = (List) loopTypeValue.getTag();
                    if (weekNums != null) {
                        StringBuffer numString = new StringBuffer();
                        for (Integer number : (List<Integer>) weekNums) {
                            // The first number is appended bare and later ones with a leading
                            // comma, so [1, 3, 5] becomes "1,3,5".
                            if (numString.length() == 0)
                                numString.append(number);
                            else
                                numString.append(",").append(number);
                        }
                        scheduleData.setStartTime(numString.toString());
                    }
                } else if (scheduleData.getCurrentCount() == 2) {
                    List weekNums = (List) loopTypeValue.getTag();
                    if (weekNums != null) {
                        StringBuffer numString = new StringBuffer();
                        for (Integer number : (List<Integer>) weekNums) {
                            if (numString.length() == 0)
                                numString.append(number);
                            else
                                numString.append(",").append(number);
                        }
                        scheduleData.setEndTime(numString.toString());
                    }
                }
            }
            else if(action.equals("schedule")){
                // For a single shift, the schedule date text is sent through setContactPhone.
                scheduleData.setContactPhone(scheduleDateValue.getText().toString());
            }
            result = true;
        }
        return result;
    }
}
