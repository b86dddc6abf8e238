/*
 * Collects a call-for-help form and submits it. Each row click stores the row's value view in
 * editTarget and then opens a shared dialog: a text editor, a date or time picker from
 * DialogHelper, or a radio list of help types. Each dialog is built once on first use and reused
 * afterwards. The listener classes are handed the activity, so they can reach editTarget,
 * editInput and typeRadio. On submit, the required fields are checked in a fixed order and the
 * first empty one is reported. When none is empty, a progress dialog is shown and
 * CallForHelpSubmitRunnable runs on a new thread.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.ui.DialogHelper;

public class CallForHelpActivity extends Activity implements android.view.View.OnClickListener {
	private LinearLayout serviceDateLayout;
	private LinearLayout serviceTimeLayout;
	private RelativeLayout applicantLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout volunteerNumberLayout;
	private RelativeLayout tohLayout;
	private RelativeLayout whereLayout;
	private RelativeLayout detailLayout;
	private RelativeLayout whatLayout;
	private RelativeLayout noteLayout;
	private Button submitButton;
	private TextView applicantLabel;
	private TextView phoneLabel;
	private TextView volunteerNumberLabel;
	TextView applicantValue, phoneValue, volunteerNumberValue,serviceDateValue, serviceTimeValue;
	private TextView tohLabel;
	TextView tohValue, whereValue, detailValue, whatValue, noteValue;
	private TextView whereLabel;
	private TextView detailLabel;
	private TextView whatLabel;
	private TextView noteLabel;
	private TextView serviceTimeLabel;
	private TextView serviceDateLabel;
	/**
	 * These dialogs are built lazily on first use and kept for the rest of the activity's life.
	 */
	Dialog editDialog, typeDialog, warnDialog;
	/**
	 * fullWidthParams is set in onCreate and must exist before the edit dialog or the type dialog
	 * is first built.
	 */
	private LayoutParams fullWidthParams, buttonParams;
	LayoutParams warnParams;
	ProgressDialog progressDialog;
	Context context;
	DataService dataService;
	/**
	 * editTarget is the value view that the open dialog belongs to. It must be set before a dialog
	 * is shown, because the dialog prefills from it.
	 */
	TextView editTarget;
	private TextView editTitle, warnTitle, warnMessage;
	EditText editInput;
	private ScrollView typeScroll;
	private RadioGroup typeGroup;
	RadioButton typeRadio;
	private String[] helpTypes;
	private DialogHelper picker;
	/**
	 * The dialog is inflated once. Every call then sets the title and input type, prefills the
	 * text from editTarget, and puts the cursor at the end.
	 */
	private void showEditDialog(String title, int type) {
		if (editDialog == null) {
			editDialog = new Dialog(this, R.style.ps_dlsc_style);
			View layout = LayoutInflater.from(this).inflate(R.layout.dle_edit, null);
			editTitle = (TextView) layout.findViewById(R.id.cdle_tv_title);
			editInput = (EditText) layout.findViewById(R.id.cdle_et_content);
			((Button) layout.findViewById(R.id.cdle_btn_ok)).setOnClickListener(new CallForHelpEditConfirmListener(this));
			((Button) layout.findViewById(R.id.cdle_btn_cancel)).setOnClickListener(new CallForHelpCancelListener(this));
			editDialog.setContentView(layout, fullWidthParams);
			editDialog.setCancelable(false);
		}
		editTitle.setText(title);
		// The multi-line flag is OR-ed with the caller's input class, for example
		// TYPE_CLASS_NUMBER for the phone number and volunteer number rows.
		editInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | type);
		editInput.setText(editTarget.getText());
		// This moves the cursor to the end of the prefilled text: text 11 characters long puts it
		// at position 11.
		Selection.setSelection(editInput.getText(), editInput.getText().length());
		editDialog.show();
	}
	
	/**
	 * Built once on first use, with the context field and warnParams. After that, each call only
	 * replaces the title and message before showing the dialog.
	 */
	public final void showWarnDialog(String title, String warn) {
		if (warnDialog == null) {
			warnDialog = new Dialog(context, R.style.style_customized_dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.customized_dialog_warn, null);
			warnTitle = (TextView) layout.findViewById(R.id.cdlw_tv_title);
			warnMessage = (TextView) layout.findViewById(R.id.cdlw_tv_warn);
			((Button) layout.findViewById(R.id.cdlw_btn_ok)).setOnClickListener(new CallForHelpCloseListener(this));
			((Button) layout.findViewById(R.id.cdlw_btn_cancel)).setOnClickListener(new CallForHelpClearListener(this));
			warnDialog.setContentView(layout, warnParams);
		}
		warnTitle.setText(title);
		warnMessage.setText(warn);
		warnDialog.show();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.cfh_rl_applicant:
			editTarget = applicantValue;
			showEditDialog(applicantLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
			
			break;
		case R.id.cfh_rl_phone:
			editTarget = phoneValue;
			showEditDialog(phoneLabel.getText().toString(), InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.cfh_rl_volunteerNumber:
			editTarget = volunteerNumberValue;
			showEditDialog(volunteerNumberLabel.getText().toString(), InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.ib_serviceDate:
			// DialogHelper is given the value view, so the chosen date goes into serviceDateValue
			// instead of through editTarget.
			picker.showDateDialog(serviceDateLabel.getText().toString(), serviceDateValue);
			break;
		case R.id.ib_serviceTime:
			picker.showTimeDialog(serviceTimeLabel.getText().toString(), serviceTimeValue);
			break;
		case R.id.cfh_rl_toh:
			// The help-type names are read from resources only on the first open and kept for
			// later opens.
			if (helpTypes == null) {
				helpTypes = this.getResources().getStringArray(R.array.sa_callForHelp);
			}

			editTarget = tohValue;
			String title = tohLabel.getText().toString();
			if (typeDialog == null) {
				typeDialog = new Dialog(this, R.style.ps_dlsc_style);
				View layout = LayoutInflater.from(this).inflate(R.layout.ps_dlsc_dialog, null);
				((TextView) layout.findViewById(R.id.dlsc_tv_title)).setText(title);
				typeScroll = (ScrollView) layout.findViewById(R.id.dlsc_sl_scrollView);
				buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				typeGroup = (RadioGroup) layout.findViewById(R.id.dlsc_rg_radioGroup);
				typeGroup.setOnCheckedChangeListener(new CallForHelpRadioListener(this));
				((Button) layout.findViewById(R.id.dlsc_btn_ok)).setOnClickListener(new CallForHelpConfirmListener(this));
				((Button) layout.findViewById(R.id.dlsc_btn_cancel)).setOnClickListener(new CallForHelpDismissListener(this));
				typeDialog.setContentView(layout, fullWidthParams);
				typeDialog.setCancelable(false);
			}
			// The radio buttons are rebuilt on every open. Each button's id is its index, so a
			// checked id maps directly to a position in helpTypes.
			typeGroup.removeAllViews();
			RadioButton[] listRadio = new RadioButton[helpTypes.length];
			for (int n = 0; n < listRadio.length; n++) {
				listRadio[n] = new RadioButton(this);
				listRadio[n].setId(n);
				// A transparent button drawable hides the standard radio circle. The right-side
				// compound drawable set below shows the checked state instead.
				listRadio[n].setButtonDrawable(android.R.color.transparent);
				listRadio[n].setText(helpTypes[n]);
				listRadio[n].setTextColor(Color.BLACK);
				listRadio[n].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.customized_radio_button, 0);
				listRadio[n].setPadding(20, 15, 20, 15);
				typeGroup.addView(listRadio[n], buttonParams);
			}
			// With five or fewer types, the list wraps its content. With more, its height is
			// capped at a third of the display, for example 640 px on a 1920 px display.
			if (helpTypes.length <= 5) {
				typeScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			} else {
				typeScroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, getWindowManager().getDefaultDisplay().getHeight() / 3));
			}
			// The tag must be an Integer from 0 to helpTypes.length - 1, or the cast or the array
			// index throws.
			if (editTarget.getTag() != null) {
				listRadio[(Integer) editTarget.getTag()].setChecked(true);
			}
			typeDialog.show();
			break;
		case R.id.cfh_rl_where:
			editTarget = whereValue;
			showEditDialog(whereLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.cfh_rl_detail:
			editTarget = detailValue;
			showEditDialog(detailLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.cfh_rl_what:
			editTarget = whatValue;
			showEditDialog(whatLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.cfh_rl_note:
			editTarget = noteValue;
			showEditDialog(noteLabel.getText().toString(), InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.cfh_btn_submit:
			String target = null;
			boolean isPost = false;
			// The fields are checked from top to bottom, and only the first empty one is reported.
			// The note field is optional and is never checked.
			if (applicantValue.getText().length() == 0) {
				target = applicantLabel.getText().toString();
			} else if (phoneValue.getText().length() == 0) {
				target = phoneLabel.getText().toString();
			}else if (volunteerNumberValue.getText().length() == 0) {
				target = volunteerNumberLabel.getText().toString();
			}else if (serviceDateValue.getText().toString().length() == 0) {
				target = serviceDateLabel.getText().toString();
			}else if (serviceTimeValue.getText().toString().length() == 0) {
				target = serviceTimeLabel.getText().toString();
			} else if (tohValue.getText().length() == 0) {
				target = tohLabel.getText().toString();
			} else if (whereValue.getText().length() == 0) {
				target = whereLabel.getText().toString();
			} else if (detailValue.getText().length() == 0) {
				target = detailLabel.getText().toString();
			} else if (whatValue.getText().length() == 0) {
				target = whatLabel.getText().toString();
			}
			if (target != null) {
				// The label's colon is removed before the message is shown, so a label "Phone:"
				// appears as "Phone" in the toast.
				target = target.replace(":", "");
				Toast.makeText(this, target + " 不能为空", Toast.LENGTH_SHORT).show();
			} else {
				isPost = true;
			}
			if (isPost) {
				// The progress dialog is created on the first valid submit and reused after that.
				// No cancelable setting is applied, so it keeps the default.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(context);
					progressDialog.setMessage("正在提交求助……");
				}
				progressDialog.show();
				// The submission runs off the UI thread. The runnable is given the activity, so it
				// can read the form fields.
				new Thread(new CallForHelpSubmitRunnable(this)).start();
			}
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_for_help);
		// context is assigned first, because showWarnDialog, the progress dialog and the
		// DialogHelper created below all use this field.
		context = this;
		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);
		applicantLayout = (RelativeLayout) findViewById(R.id.cfh_rl_applicant);
		applicantLayout.setOnClickListener(this);
		phoneLayout = (RelativeLayout) findViewById(R.id.cfh_rl_phone);
		phoneLayout.setOnClickListener(this);
		volunteerNumberLayout = (RelativeLayout) findViewById(R.id.cfh_rl_volunteerNumber);
		volunteerNumberLayout.setOnClickListener(this);
		serviceDateLayout = (LinearLayout) findViewById(R.id.ib_serviceDate);
		serviceDateLayout.setOnClickListener(this);
		serviceTimeLayout = (LinearLayout) findViewById(R.id.ib_serviceTime);
		serviceTimeLayout.setOnClickListener(this);
		tohLayout = (RelativeLayout) findViewById(R.id.cfh_rl_toh);
		tohLayout.setOnClickListener(this);
		whereLayout = (RelativeLayout) findViewById(R.id.cfh_rl_where);
		whereLayout.setOnClickListener(this);
		detailLayout = (RelativeLayout) findViewById(R.id.cfh_rl_detail);
		detailLayout.setOnClickListener(this);
		whatLayout = (RelativeLayout) findViewById(R.id.cfh_rl_what);
		whatLayout.setOnClickListener(this);
		noteLayout = (RelativeLayout) findViewById(R.id.cfh_rl_note);
		noteLayout.setOnClickListener(this);
		applicantLabel = (TextView) findViewById(R.id.cfh_tv_tApplicant);
		applicantValue = (TextView) findViewById(R.id.cfh_tv_cApplicant);
		phoneLabel = (TextView) findViewById(R.id.cfh_tv_tPhone);
		phoneValue = (TextView) findViewById(R.id.cfh_tv_cPhone);
		volunteerNumberLabel = (TextView) findViewById(R.id.cfh_tv_tVolunteerNumber);
		volunteerNumberValue = (TextView) findViewById(R.id.cfh_tv_cVolunteerNumber);
		tohLabel = (TextView) findViewById(R.id.cfh_tv_tToh);
		tohValue = (TextView) findViewById(R.id.cfh_tv_cToh);
		whereLabel = (TextView) findViewById(R.id.cfh_tv_tWhere);
		whereValue = (TextView) findViewById(R.id.cfh_tv_cWhere);
		detailLabel = (TextView) findViewById(R.id.cfh_tv_tDetail);
		detailValue = (TextView) findViewById(R.id.cfh_tv_cDetail);
		whatLabel = (TextView) findViewById(R.id.cfh_tv_tWhat);
		whatValue = (TextView) findViewById(R.id.cfh_tv_cWhat);
		noteLabel = (TextView) findViewById(R.id.cfh_tv_tNote);
		noteValue = (TextView) findViewById(R.id.cfh_tv_cNote);
		serviceTimeValue = (TextView) findViewById(R.id.ib_cServiceTime);
		serviceDateValue = (TextView) findViewById(R.id.ib_cServiceDate);
		serviceTimeLabel = (TextView) findViewById(R.id.ib_tServiceTime);
		serviceDateLabel = (TextView) findViewById(R.id.ib_tServiceDate);
		submitButton = (Button) findViewById(R.id.cfh_btn_submit);
		submitButton.setOnClickListener(this);
		// The dialog width is six sevenths of the display width, using integer division: 1080 px
		// gives 6480 / 7 = 925 px.
		fullWidthParams = new LayoutParams(getWindowManager().getDefaultDisplay().getWidth() * 6 / 7, LayoutParams.WRAP_CONTENT);
		picker = new DialogHelper(this.context);
		dataService = ServiceLocator.getInstance().getService();
	}
}
