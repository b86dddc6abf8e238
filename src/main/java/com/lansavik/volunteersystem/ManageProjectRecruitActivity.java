/*
 * Lets a manager pick a search type, enter a value, and run a user search on a background thread
 * behind a cancelable progress dialog. The type dialog is built on the first click and reused.
 * Each time it opens, its radio buttons are rebuilt from findTypes and the one whose index is
 * stored as typeValueView's tag is checked again. onCreate presets that tag, the shown text and
 * searchType to the same index, 2. Each search press resets searchState and hands a new
 * ManageProjectRecruitSearchTask to a new thread, keeping it in searchTask.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class ManageProjectRecruitActivity extends Activity implements
		View.OnClickListener {
	Context context;
	private RelativeLayout typeLayout;
	private TextView typeLabelView;
	TextView typeValueView;

	private String[] findTypes;
	private Button searchButton;
	Dialog typeDialog;
	private RadioGroup typeRadioGroup;
	/**
	 * Passed to setTextSize, which reads it in scaled pixels.
	 */
	private int textSize = 12;
	private LinearLayout.LayoutParams typeLayoutParams;
	private ScrollView typeScrollView;
	EditText contentInput;
	RadioButton selectedRadio;
	String[] userNames;
	List searchResults;
	int searchState;
	ProgressDialog searchDialog;
	// the search whose outcome the dialog waits for
	volatile ManageProjectRecruitSearchTask searchTask;
	int searchType = 0;

	private final int modeFirst = 0;
	private final int modeSecond = 1;
	private final int modeThird = 2;

	public ManageProjectRecruitActivity() {
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.mprr_rl_type:
			// The label's text becomes the dialog title only when the dialog is first built; later
			// label changes don't reach it.
			String typeText = this.typeLabelView.getText().toString();
			String[] types = this.findTypes;

			if (this.typeDialog == null) {
				this.typeDialog = new Dialog(this, R.style.ps_dlsc_style);

				LayoutInflater inflater = LayoutInflater.from(this);

				View dialogView = inflater.inflate(R.layout.ps_dlsc_dialog, null);

				((TextView) dialogView.findViewById(R.id.dlsc_tv_title))
						.setText(typeText);

				this.typeScrollView = ((ScrollView) dialogView
						.findViewById(R.id.dlsc_sl_scrollView));

				this.typeLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				this.typeRadioGroup = ((RadioGroup) dialogView
						.findViewById(R.id.dlsc_rg_radioGroup));
				this.typeRadioGroup
						.setOnCheckedChangeListener(new ManageProjectRecruitRadioListener(
								this));

				Button btn = (Button) dialogView.findViewById(R.id.dlsc_btn_ok);
				btn.setOnClickListener(new ManageProjectRecruitConfirmClickListener(
						this));

				btn = (Button) dialogView.findViewById(R.id.dlsc_btn_cancel);
				btn.setOnClickListener(new ManageProjectRecruitDismissClickListener(
						this));

				// Width is six sevenths of the display, e.g. 1080 px wide gives 925 px, since 6480
				// / 7 drops the remainder.
				this.typeDialog.setContentView(dialogView,
						new LinearLayout.LayoutParams(

						getWindowManager().getDefaultDisplay().getWidth()
								* 6 / 7,
								LinearLayout.LayoutParams.WRAP_CONTENT));

				this.typeDialog.setCancelable(false);
			}

			// Emptied before rebuilding so radio ids stay equal to indices into findTypes.
			this.typeRadioGroup.removeAllViews();

			RadioButton[] rbs = new RadioButton[types.length];
			for (int i = 0; i < rbs.length; i++) {
				rbs[i] = new RadioButton(this);
				rbs[i].setId(i);
				rbs[i].setButtonDrawable(android.R.color.transparent);
				rbs[i].setText(types[i]);
				rbs[i].setTextColor(Color.BLACK);
				rbs[i].setTextSize(this.textSize);

				rbs[i].setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.customized_radio_button, 0);
				rbs[i].setPadding(20, 15, 20, 15);
				this.typeRadioGroup.addView(rbs[i], this.typeLayoutParams);
			}
			if (types.length <= 5) {
				this.typeScrollView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				this.typeScrollView
						.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								getWindowManager().getDefaultDisplay()
										.getHeight() / 3));
			}
			// The tag must be a valid index into findTypes; onCreate sets it to 2, so the first
			// opening checks the third type.
			if (this.typeValueView.getTag() != null) {
				rbs[((Integer) this.typeValueView.getTag()).intValue()]
						.setChecked(true);
			}
			this.typeDialog.show();
			break;
		case R.id.mprr_btn_searching:
			if (this.typeValueView.getText().length() == 0) {
				Toast.makeText(this.context, "请选择搜索方式", Toast.LENGTH_SHORT).show();
				return;
			}
			if (this.contentInput.getText().length() == 0) {
				Toast.makeText(
						this.context,
						this.typeValueView.getText()
								.toString() + "不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// trim runs after the emptiness check, so input made only of spaces gets past it.
			String findValue = this.contentInput.getText().toString().trim();

			if (this.searchDialog == null) {
				this.searchDialog = new ProgressDialog(this.context);
				this.searchDialog.setMessage("正在搜索用户……");
				// Cancelable, so the back key dismisses it and runs the cancel listener.
				this.searchDialog.setCancelable(true);
				this.searchDialog
						.setOnCancelListener(new ManageProjectRecruitCancelListener(
								this));
			}
			// no outcome until this search reports one, so a cancel by the user reports nothing
			this.searchState = -1;
			this.searchDialog.show();
			// Assigned after the dialog is shown; because the field is volatile, any thread
			// reading it sees the newest task.
			this.searchTask = new ManageProjectRecruitSearchTask(this);
			new Thread(this.searchTask).start();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpr_recruit);
		context = this;

		((Button) findViewById(R.id.top_btn_left)).setOnClickListener(this);

		typeLayout = (RelativeLayout) findViewById(R.id.mprr_rl_type);
		typeLayout.setOnClickListener(this);

		typeLabelView = ((TextView) findViewById(R.id.mprr_tv_tType));

		typeValueView = ((TextView) findViewById(R.id.mprr_tv_cType));
		// Text, tag and searchType are set together so the shown type, the preselected radio and
		// the search mode agree from the start.
		typeValueView.setText("身份证号");
		typeValueView.setTag(2);
		this.searchType = 2;

		contentInput = ((EditText) findViewById(R.id.mprr_et_content));

		searchButton = ((Button) findViewById(R.id.mprr_btn_searching));
		searchButton.setOnClickListener(this);

		findTypes = getResources().getStringArray(R.array.sa_findType);
	}
}
