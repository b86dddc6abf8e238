/*
 * Builds and reuses custom dialogs that edit a TextView: password, free text, warning, single
 * choice, date and time. Each show method stores the view it edits in targetView, builds its
 * dialog only on the first call, then refreshes the title and content from the target before
 * showing it. The listener classes in this package read and write the shared fields here
 * (targetView, the inputs, selectedButton, the pickers) to copy a result back and dismiss the
 * dialog. Because targetView is one field for all dialogs, the most recent show call decides which
 * view an OK click writes to.
 */
package com.lansavik.volunteersystem.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Selection;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lansavik.volunteersystem.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DialogHelper {
	
	private Context context = null;
	
	/**
	 * Width for the password, edit, warning and choice dialogs: nine tenths of the display width,
	 * computed once in the constructor.
	 */
	private LinearLayout.LayoutParams layoutParams;
	
	Dialog passwordDialog;
	private TextView passwordTitle;
	EditText passwordInput;
	
	Dialog editDialog;
	private TextView editTitle;
	EditText editInput;
	
	Dialog warnDialog;
	private TextView warnTitle;
	private TextView warnMessage;
	
	/**
	 * The view that the current dialog's OK listener writes to; it is replaced by every show call
	 * except showWarnDialog.
	 */
	TextView targetView;
	
	Dialog choiceDialog;
	private TextView choiceTitle;
	private ScrollView choiceScroll;
	private LinearLayout.LayoutParams choiceParams;
	private RadioGroup choiceGroup;
	/**
	 * The pending choice, set by SingleChoiceCheckListener and cleared by the OK and cancel
	 * listeners.
	 */
	RadioButton selectedButton;
	
	Dialog dateDialog;
	DatePicker datePicker;
	Dialog timeDialog;
	TimePicker timePicker;
	private SimpleDateFormat timeFormat;

	public DialogHelper(Context context) {
		this.context = context;
		// For example, a display 1080 px wide gives dialogs 1080*9/10 = 972 px wide.
		layoutParams = new LinearLayout.LayoutParams(
				((WindowManager) this.context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay()
						.getWidth() * 9 / 10,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public final void showPasswordDialog(
			String title, 
			TextView targetView) {
		this.targetView = targetView;
		// The views and listeners are created once and then reused; later calls only refresh the
		// title and content.
		if (passwordDialog == null) {
			passwordDialog = new Dialog(
					context, 
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_password, null);
			passwordTitle = (TextView) dialogView
					.findViewById(R.id.cdle_tv_title);
			passwordInput = (EditText) dialogView
					.findViewById(R.id.cdle_et_content);
			Button okButton = (Button) dialogView
					.findViewById(R.id.cdle_btn_ok);
			okButton.setOnClickListener(new PasswordDialogOkListener(this));
			Button cancelButton = (Button) dialogView
					.findViewById(R.id.cdle_btn_cancel);
			cancelButton.setOnClickListener(new PasswordDialogCancelListener(this));
			passwordDialog.setContentView(dialogView, layoutParams);
			// Not cancelable, so the back key does not close the dialog; only the OK and cancel
			// buttons do.
			passwordDialog.setCancelable(false);
		}
		passwordTitle.setText(title);
		// The input starts with the target's current text, and the caret is then moved to its end.
		passwordInput.setText(this.targetView.getText());
		Selection.setSelection(
    			this.passwordInput.getText(), 
    			this.passwordInput.getText().length());
		passwordDialog.show();
	}
	
	public final void showEditDialog(
			String title,
			TextView targetView,
			int dataTypeFlag) {
		this.targetView = targetView;
		if (editDialog == null) {
			editDialog = new Dialog(
					context, 
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_edit, null);
			editTitle = (TextView) dialogView
					.findViewById(R.id.cdle_tv_title);
			editInput = (EditText) dialogView
					.findViewById(R.id.cdle_et_content);
			Button okButton = (Button) dialogView
					.findViewById(R.id.cdle_btn_ok);
			okButton.setOnClickListener(new EditDialogOkListener(this));
			Button cancelButton = (Button) dialogView
					.findViewById(R.id.cdle_btn_cancel);
			cancelButton.setOnClickListener(new EditDialogCancelListener(this));
			editDialog.setContentView(dialogView, layoutParams);
			editDialog.setCancelable(false);
		}
		editTitle.setText(title);
		// The multi-line flag is ORed into whatever input type the caller passes, for example a
		// text class plus the multi-line flag.
		dataTypeFlag |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		editInput.setInputType(dataTypeFlag);
		editInput.setText(this.targetView.getText());
		Selection.setSelection(
    			this.editInput.getText(), 
    			this.editInput.getText().length());
		editDialog.show();
	}
	
	/**
	 * Show the warning dialog.
	 * */
	public final void showWarnDialog(
			String title,
			String warnMessage) {
		// Unlike the other dialogs, this one is left cancelable, so the back key can close it.
		if(warnDialog == null) {
			warnDialog = new Dialog(
					context, 
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_warn, null);
			warnTitle = (TextView) dialogView.findViewById(R.id.cdlw_tv_title);
			this.warnMessage = (TextView) dialogView.findViewById(R.id.cdlw_tv_warn);
			Button okButton = (Button) dialogView.findViewById(R.id.cdlw_btn_ok);
			okButton.setOnClickListener(new DialogWarnOkListener(this));
			Button cancelButton = (Button) dialogView.findViewById(R.id.cdlw_btn_cancel);
			cancelButton.setOnClickListener(new DialogWarnCancelListener(this));
			warnDialog.setContentView(dialogView, layoutParams);
		}
		warnTitle.setText(title);
		this.warnMessage.setText(warnMessage);
		warnDialog.show();
	}
	
	public final void showSingleChoiceDialog(
			String title, 
			String[] choices, 
			TextView targetPlaceHolder) {
		// The placeholder's tag, if set, must be an Integer index into choices; it marks the
		// previous pick.
		this.targetView = targetPlaceHolder;
		if (choiceDialog == null) {
			choiceDialog = new Dialog(
					context, 
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_single_choice, null);
			choiceTitle = (TextView) dialogView
					.findViewById(R.id.cdls_tv_title);
			choiceScroll = (ScrollView) dialogView
					.findViewById(R.id.cdls_sv_scrollView);
			choiceParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			choiceGroup = (RadioGroup) dialogView
					.findViewById(R.id.cdls_rg_choices);
			choiceGroup.setOnCheckedChangeListener(new SingleChoiceCheckListener(this));
			Button okButton = (Button) dialogView
					.findViewById(R.id.cdls_btn_ok);
			okButton.setOnClickListener(new SingleChoiceOkListener(this));
			Button cancelButton = (Button) dialogView
					.findViewById(R.id.cdls_btn_cancel);
			cancelButton.setOnClickListener(new SingleChoiceCancelListener(this));
			choiceDialog.setContentView(dialogView, layoutParams);
			choiceDialog.setCancelable(false);
		}
		choiceTitle.setText(title);
		// The buttons are rebuilt on every call, so choices from an earlier call do not remain.
		choiceGroup.removeAllViews();
		RadioButton[] radios = new RadioButton[choices.length];
		for(int i = 0; i < radios.length; i++) {
			radios[i] = new RadioButton(context);
			// The id equals the position; SingleChoiceCheckListener uses it as a child index, and
			// SingleChoiceOkListener stores it as the target's tag.
			radios[i].setId(i);
			// Hides the default radio circle; the check drawable is drawn on the right instead.
			radios[i].setButtonDrawable(android.R.color.transparent);
			radios[i].setText(choices[i]);
			radios[i].setTextColor(Color.BLACK);
			radios[i].setCompoundDrawablesWithIntrinsicBounds(
					0, //left
					0, //top
					R.drawable.customized_radio_button, //right
					0 //bottom
			);
			radios[i].setPadding(20, 15, 20, 15);
			choiceGroup.addView(radios[i], choiceParams);
		}
		// Five or fewer choices wrap their content. More choices get a scroll area whose height is
		// 4/7 of the display width, for example 1080*4/7 = 617 px.
		if(choices.length <= 5) {
			choiceScroll
				.setLayoutParams(
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT)
				);
		} else {
			choiceScroll
				.setLayoutParams(
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								((WindowManager) this.context
										.getSystemService(Context.WINDOW_SERVICE))
										.getDefaultDisplay()
										.getWidth() * 4 / 7)
				);
		}
		if(targetPlaceHolder.getTag() != null) {
			// Checking the button fires SingleChoiceCheckListener, which sets selectedButton, so
			// pressing OK at once keeps the previous pick.
			radios[(Integer) targetPlaceHolder.getTag()].setChecked(true);
		}
		choiceDialog.show();
	}
	
	public final void showDateDialog(String title, TextView targetView) {
		this.targetView = targetView;
		if (dateDialog == null) {
			this.dateDialog = new Dialog(
					this.context,
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_date, null);
			this.datePicker = (DatePicker) dialogView
					.findViewById(R.id.cdld_dp_date);
			((Button) dialogView
					.findViewById(R.id.cdld_btn_ok))
					.setOnClickListener(new DateDialogOkListener(this));
			((Button) dialogView
					.findViewById(R.id.cdld_btn_cancel))
					.setOnClickListener(new DateDialogCancelListener(this));
			// No layoutParams are passed here, so the date dialog keeps its layout's own size.
			dateDialog.setContentView(dialogView);
			dateDialog.setCancelable(false);
		}
		((TextView) dateDialog
				.findViewById(R.id.cdld_tv_title)).setText(title);
		String[] splitDate;
		// An empty target starts from today's date; otherwise the text must be year-month-day with
		// numeric parts, as DateDialogOkListener writes it. A non-numeric part makes
		// Integer.valueOf throw.
		if(this.targetView.getText().length() == 0) {
			splitDate = DateFormat.format(
        			"yyyy-MM-dd", 
        			System.currentTimeMillis())
        			.toString()
        			.split("-");
		} else {
			splitDate = this.targetView.getText().toString().split("-");
		}
		// date holds year, month and day; the month goes back to zero-based when it is passed to
		// the picker.
		int[] date = new int[splitDate.length];
		for(int i = 0; i < date.length; i++) {
			date[i] = Integer.valueOf(splitDate[i]);
		}
		//update the date.
		datePicker.updateDate(date[0], date[1]-1, date[2]);
		dateDialog.show();
	}
	
	public final void showTimeDialog(String title, TextView targetView) {
		this.targetView = targetView;
		if (timeDialog == null) {
			this.timeDialog = new Dialog(
					this.context,
					R.style.style_customized_dialog);
			View dialogView = LayoutInflater
					.from(this.context)
					.inflate(R.layout.customized_dialog_time, null);
			this.timePicker = (TimePicker) dialogView
					.findViewById(R.id.cdlt_tp_time);
			// 24-hour mode matches the HH:mm format used below for the current time.
			timePicker.setIs24HourView(true);
			timeFormat = new SimpleDateFormat("HH:mm");
			((Button) dialogView
					.findViewById(R.id.cdlt_btn_ok))
					.setOnClickListener(new TimeDialogOkListener(this));
			((Button) dialogView
					.findViewById(R.id.cdlt_btn_cancel))
					.setOnClickListener(new TimeDialogCancelListener(this));
			timeDialog.setContentView(dialogView);
			timeDialog.setCancelable(false);
		}
		((TextView) timeDialog
				.findViewById(R.id.cdlt_tv_title)).setText(title);
		String[] splitTime;
		// An empty target starts from the current time; otherwise the text must be hour:minute, as
		// TimeDialogOkListener writes it.
		if(this.targetView.getText().length() == 0) {
			splitTime = timeFormat.format(
        			new Date(System.currentTimeMillis()))
        			.split(":");
		} else {
			splitTime = this.targetView.getText().toString().split(":");
		}
		// Despite its name, date holds the hour at index 0 and the minute at index 1.
		int[] date = new int[splitTime.length];
		for(int i = 0; i < date.length; i++) {
			date[i] = Integer.valueOf(splitTime[i]);
		}
		// update the time.
		timePicker.setCurrentHour(date[0]);
		timePicker.setCurrentMinute(date[1]);
		timeDialog.show();
	}

}
