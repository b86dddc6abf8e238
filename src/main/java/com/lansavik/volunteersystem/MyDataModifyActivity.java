/*
 * An Android screen for editing the signed-in user's profile and password. onCreate fills the rows
 * from the current ManagerInfo and builds reusable edit and gender dialogs. onClick handles every
 * click: it opens a dialog for a row, writes confirmed values back into the row's TextView (and,
 * for gender and work unit, its tag), and on submit validates the shown values and starts a
 * ModifySaveThread behind a cancelable progress dialog. Two header toggles enable or disable the
 * base-data rows and the password rows, and that state decides what submit sends.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.model.LoginInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for the header rows, the submit button and the edit and
 * gender dialog buttons, so onClick dispatches on view id.
 */
public class MyDataModifyActivity extends Activity implements OnClickListener {

	/**
	 * Clickable rows; their enabled state is switched by toggleBaseData and togglePassword, which
	 * also stops their clicks from opening dialogs while disabled.
	 */
	private RelativeLayout nameRow,
			genderRow, 
			emailRow,
			phoneRow,
			workUnitRow,
			oldPasswordRow,
			newPasswordRow,
			newPasswordConfirmRow;

	private TextView nameLabel, 
			genderLabel,
			emailLabel, 
			phoneLabel,
			workUnitLabel;

	private TextView passwordArrow,baseDataArrow;
	/**
	 * Starts false, matching the password rows being disabled in onCreate; togglePassword keeps it
	 * equal to whether those rows are enabled.
	 */
	private boolean passwordExpanded;

	

	private TextView oldPasswordLabel, oldPasswordView;
	private TextView newPasswordLabel, newPasswordView;
	private TextView newPasswordConfirmLabel, newPasswordConfirmView;

	private Button submitButton;
	
	/**
	 * One edit dialog serves the name, email, phone and three password rows; targetView says which
	 * row receives the text on OK.
	 */
	private Dialog editDialog;
	private View editDialogView;
	private TextView editDialogTitle;
	private EditText editDialogText;
	
	private Button editOkButton,
				   editCancelButton;
	
	/**
	 * Set just before editDialog is shown and read by the OK handler, so it always points at the
	 * row that opened the dialog.
	 */
	private TextView targetView;
	
	

	/**
	 * Both service fields get the same getService() result in onCreate; this one only supplies
	 * currentUser().
	 */
	DataService userService;
	private ManagerInfo currentUserInfo;
	private TextView nameView,emailView,phoneView;
	TextView workUnitView;
	TextView genderView;
	
	
	private Dialog genderDialog;
	private View genderDialogView;
	private TextView genderDialogTitle;
	private RadioGroup genderGroup;
	private Button genderCancelButton,genderOkButton;
	/**
	 * Text of the gender to show after OK; seeded from genderView each time the gender dialog
	 * opens.
	 */
	String selectedGender;
	
	boolean cityChanged;
	Dialog cityDialog;
	RadioGroup cityGroup;
	LinearLayout.LayoutParams wrapParams,scrollParams;
	ScrollView cityScrollView;
	Context context;
	RadioButton cityRadioButton;
	List cityList;
	/**
	 * Region lookup result kept for the activity's life, so getDistricts runs only on the first
	 * work-unit click that returns non-null.
	 */
	private Map regionCache;
	Map regionMap;
	/**
	 * The last started save thread; the progress dialog's cancel listener asks it to stop.
	 */
	StoppableThread updateTask;
	// 进度
	ProgressDialog progressDialog;
	
	
	DataService dataService;

	/**
	 * flag is the current expanded state: true collapses the section (grey labels, rows disabled),
	 * false expands it (black labels, rows enabled), and the stored state flips to !flag.
	 */
	private void toggleBaseData(boolean flag) {
		if (flag) {
			baseDataArrow.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mdm_tv_base_data_disable, 0, 0, 0);
			nameRow.setEnabled(false);
			nameLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			genderRow.setEnabled(false);
			genderLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			emailRow.setEnabled(false);
			emailLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			phoneRow.setEnabled(false);
			phoneLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			workUnitRow.setEnabled(false);
			workUnitLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));

		} else {
			baseDataArrow.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mdm_tv_base_data_pressed, 0, 0, 0);
			nameRow.setEnabled(true);
			nameLabel.setTextColor(Color.BLACK);
			genderRow.setEnabled(true);
			genderLabel.setTextColor(Color.BLACK);
			emailRow.setEnabled(true);
			emailLabel.setTextColor(Color.BLACK);
			phoneRow.setEnabled(true);
			phoneLabel.setTextColor(Color.BLACK);
			workUnitRow.setEnabled(true);
			workUnitLabel.setTextColor(Color.BLACK);

		}
		baseDataExpanded = !flag;
	}
	/**
	 * Starts true because the base-data rows are enabled from the layout and onCreate never
	 * disables them; while true, submit validates and sends the profile fields.
	 */
	private boolean baseDataExpanded = true;
	
	
	/**
	 * Same pattern as toggleBaseData for the three password rows; submit tests
	 * oldPasswordRow.isEnabled(), which this method keeps in step with passwordExpanded.
	 */
	private void togglePassword(boolean flag) {
		if (flag) {
			passwordArrow.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mdm_tv_base_data_disable, 0, 0, 0);
			oldPasswordRow.setEnabled(false);
			oldPasswordLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			newPasswordRow.setEnabled(false);
			newPasswordLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));
			newPasswordConfirmRow.setEnabled(false);
			newPasswordConfirmLabel.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lightBlack)));

		} else {
			passwordArrow.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mdm_tv_base_data_pressed, 0, 0, 0);
			oldPasswordRow.setEnabled(true);
			oldPasswordLabel.setTextColor(Color.BLACK);
			newPasswordRow.setEnabled(true);
			newPasswordLabel.setTextColor(Color.BLACK);
			newPasswordConfirmRow.setEnabled(true);
			newPasswordConfirmLabel.setTextColor(Color.BLACK);

		}
		passwordExpanded = !flag;
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		
		case R.id.mdm_tv_baseData:
			// Passing the current state flips it: expanded collapses, collapsed expands.
			toggleBaseData(baseDataExpanded);
			break;
		case R.id.mdm_rl_name:
			// Remember which row to update, title the dialog with that row's label and prefill it
			// with the current value.
			targetView = nameView;
			editDialogTitle.setText(nameLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		case R.id.mdm_rl_email:
			targetView = emailView;
			editDialogTitle.setText(emailLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		case R.id.mdm_rl_phoneNumber:
			targetView = phoneView;
			editDialogTitle.setText(phoneLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		case R.id.mdm_rl_workUnit:
			// A null result is not cached, so a failed lookup is retried on the next click.
			if(regionCache==null){
			regionCache = dataService.getDistricts("中国", "40288188119c102f01119cadc42d01d0", 200, context);
			}
			regionMap = regionCache;
			
			// If regionMap is null, cityList keeps whatever it held before, which is null until a
			// lookup has succeeded.
			if(regionMap!=null)
			cityList = (List) regionMap.get("中国");
			if(cityList==null)
				Toast.makeText(context, "获取地区列表失败", Toast.LENGTH_LONG).show();
			else
			{
				cityDialog = new Dialog(context,R.style.style_customized_dialog);
				View cityDialogView = LayoutInflater.from(context).inflate(R.layout.customized_dialog_single_choice, null);
				TextView cityDialogTitle = (TextView) cityDialogView.findViewById(R.id.cdls_tv_title);
				cityDialogTitle.setText("所在城市");
				cityGroup = (RadioGroup) cityDialogView.findViewById(R.id.cdls_rg_choices);
				// Each click builds a new dialog and radio group, so earlier region buttons are
				// not reused.
				cityGroup.setOnCheckedChangeListener(new RegionCheckListener(MyDataModifyActivity.this));
				wrapParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The scroll area's height is two thirds of the display width; on a
				// 1080-pixel-wide display that is 720 pixels.
				scrollParams  = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
								.getDefaultDisplay().getWidth() * 2 / 3));	
				cityScrollView = (ScrollView) cityDialogView.findViewById(R.id.cdls_sv_scrollView);
				Button cityOkButton = (Button) cityDialogView.findViewById(R.id.cdls_btn_ok);
				// 点击确定: the chosen region's id becomes the work unit tag that is sent as the department on submit.
				cityOkButton.setOnClickListener(new RegionConfirmListener(MyDataModifyActivity.this));
	
				Button cityCancelButton = (Button) cityDialogView.findViewById(R.id.cdls_btn_cancel);
				// 点击取消
				cityCancelButton.setOnClickListener(new RegionCancelListener(MyDataModifyActivity.this));
	
				
				cityDialog.setContentView(cityDialogView, new LinearLayout.LayoutParams((((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth() * 9 / 10),
						LinearLayout.LayoutParams.WRAP_CONTENT));
				// Not cancelable, so only the OK and cancel buttons close the region dialog.
				cityDialog.setCancelable(false);
				
				RadioButton[] radioArray = new RadioButton[cityList.size()]; 
				for(int i=0;i<radioArray.length;i++)
				{
					radioArray[i] = new RadioButton(context);
					// Each button's id is its index in cityList, so a checked id maps straight
					// back to a list entry.
					radioArray[i].setId(i);
					radioArray[i].setButtonDrawable(android.R.color.transparent);
					// The shown text of each region is the entry's getPassword() value.
					radioArray[i].setText(((LoginInfo)cityList.get(i)).getPassword());
					radioArray[i].setTextColor(Color.BLACK);
					radioArray[i].setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.tb_right_img_jump, 0);
					radioArray[i].setPadding(20, 15, 20, 15);
					cityGroup.addView(radioArray[i], wrapParams);
				}
				
				// Up to five regions use a wrap-content height; six or more use the fixed scroll
				// height so the dialog does not outgrow the screen.
				if(cityList.size()<=5)
				cityScrollView.setLayoutParams(wrapParams);		
				else		
				cityScrollView.setLayoutParams(scrollParams);
				
				cityDialog.show();
				
			}
			break;
		case R.id.mdm_tv_password:
			togglePassword(passwordExpanded);
			break;
		case R.id.mdm_rl_oldPassword:
			targetView = oldPasswordView;
			editDialogTitle.setText(oldPasswordLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		case R.id.mdm_rl_newPassword:
			targetView = newPasswordView;
			editDialogTitle.setText(newPasswordLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		
		case R.id.mdm_rl_newPasswordConfirm:
			targetView = newPasswordConfirmView;
			editDialogTitle.setText(newPasswordConfirmLabel.getText());
			editDialogText.setText(targetView.getText());
			editDialog.show();
			break;
		
		
		case R.id.mdm_btn_submit:
			ManagerInfo userInfo = null;
			String newPassword = null;
			String oldPassword = null;
			
			// With the base-data section collapsed, userInfo stays null and only the password
			// part, if enabled, is sent.
			if (baseDataExpanded) {
				userInfo = new ManagerInfo();
				String name = nameView.getText().toString();
				if (name.length() <= 0) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_name_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}

				// The tag holds the numeric gender code set in onCreate or by the gender dialog;
				// the shown text is not read here.
				int genderCode = (Integer)genderView.getTag();

				String email = emailView.getText().toString();
				if (email.length() <= 0) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_email_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}

				String phone = phoneView.getText().toString();
				if (phone.length() <= 0) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_phone_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}

				// The department value sent is the work-unit tag (the region id), not the shown
				// text; the text is sent separately as the address.
				String department = workUnitView.getTag().toString();
				if (department.length() <= 0) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_department_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}

				// Each shown value goes back into the same ManagerInfo field onCreate read it
				// from, for example the name into setDepartment because it was loaded from
				// getDepartment.
				userInfo.setDepartment(name);
				userInfo.setGenderCode(genderCode);
				userInfo.setIdCard(email);
				userInfo.setAvatar(phone);
				userInfo.setRemark(department);
				userInfo.setAddress(workUnitView.getText().toString());

			}

			// Each validation failure breaks out of the switch after a toast, so no save thread
			// starts until every checked field passes.
			if (oldPasswordRow.isEnabled()) {
				oldPassword = oldPasswordView.getText().toString();
				if (oldPassword.length() <= 0) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_password_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}

				newPassword = newPasswordView.getText().toString();
				String newPassword2 = newPasswordConfirmView.getText()
						.toString();
				// Fails when the new password is empty or differs from the confirmation; for
				// example "abc" and "abd" show the same toast as an empty field.
				if (newPassword.length() <= 0
						|| !newPassword2.equals(newPassword)) {
					Toast toast = Toast.makeText(this,
							getString(R.string.reg_password2_notnull),
							Toast.LENGTH_SHORT);
					toast.show();
					break;
				}
			}

			// The progress dialog and its cancel listener are built once and reused by later
			// submits.
			if(progressDialog==null)
			{
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(getString(R.string.update_wait));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancel only requests a stop on the thread running at that moment; the
					// progress dialog is shown before the thread is created, but a cancel can only
					// come from a later user action.
					updateTask.requestStop();
					Toast.makeText(context, getString(R.string.update_cancelled), Toast.LENGTH_LONG).show();
				}
			});
			}
			progressDialog.show();
			// userInfo is null when base data is collapsed; the passwords are null when the
			// password rows are disabled.
			updateTask = new ModifySaveThread(this, userInfo, oldPassword, newPassword);
			updateTask.start();
			break;
		
		case R.id.rg_dlet_btn_ok:
			// The typed text replaces the target row's value, and the field is cleared so the next
			// opening starts from the prefill.
			targetView.setText(editDialogText.getText().toString());
			editDialogText.setText("");
			editDialog.dismiss();
			break;
			
		case R.id.rg_dlet_btn_cancel:
			editDialogText.setText("");
			editDialog.dismiss();
			break;
			
		case R.id.rg_dlrg_btn_ok:
			// Only the shown text changes here; the code in the tag was already set while
			// choosing.
			genderView.setText(selectedGender);
			genderDialog.dismiss();
			break;
			
		case R.id.rg_dlrg_btn_cancel:
			// The choice made in the dialog set the tag; cancelling puts back the code of the gender shown.
			genderView.setTag(genderView.getText().toString().equals("男") ? 1 : genderView.getText().toString().equals("女") ? 2 : 0);
			genderDialog.dismiss();
			break;
			
		case R.id.mdm_rl_gender:
			
			genderDialogTitle.setText(genderLabel.getText());
			// Any text other than "男" preselects the female button, including an empty value.
			selectedGender = genderView.getText().toString();
			genderGroup.check(selectedGender
					.equals("男") ? R.id.rg_dlrg_rb_male
					: R.id.rg_dlrg_rb_female);
			genderDialog.show();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		setContentView(R.layout.activity_my_data_modify);
		
		context = this;
		// Kept for the region lookup and region dialog, which are built later in onClick.
		dataService = ServiceLocator.getInstance().getService();
		

		// 左边按钮
		Button btnLeft = (Button) this.findViewById(R.id.top_btn_left);
		btnLeft.setOnClickListener(this);

		userService = ServiceLocator.getInstance().getService();
		currentUserInfo = userService.currentUser();
		nameRow = (RelativeLayout) findViewById(R.id.mdm_rl_name);
		nameRow.setOnClickListener(this);
		nameLabel = (TextView) findViewById(R.id.mdm_tv_tName);
		nameView = (TextView) findViewById(R.id.mdm_tv_cName);
		// currentUserInfo must be non-null here; every row is filled from it.
		nameView.setText(currentUserInfo.getDepartment());

		genderRow = (RelativeLayout) findViewById(R.id.mdm_rl_gender);
		genderRow.setOnClickListener(this);
		genderLabel = (TextView) findViewById(R.id.mdm_tv_tGender);
		genderView = (TextView) findViewById(R.id.mdm_tv_cGender);
		genderView.setText(currentUserInfo.getGenderText());
		// The tag keeps the numeric gender code that submit casts to Integer, so it must be an
		// int-compatible value.
		genderView.setTag(currentUserInfo.getGenderCode());

		emailRow = (RelativeLayout) findViewById(R.id.mdm_rl_email);
		emailRow.setOnClickListener(this);
		emailLabel = (TextView) findViewById(R.id.mdm_tv_tEmail);
		emailView = (TextView) findViewById(R.id.mdm_tv_cEmail);
		emailView.setText(currentUserInfo.getIdCard());

		phoneRow = (RelativeLayout) findViewById(R.id.mdm_rl_phoneNumber);
		phoneRow.setOnClickListener(this);
		phoneLabel = (TextView) findViewById(R.id.mdm_tv_tPhoneNumber);
		phoneView = (TextView) findViewById(R.id.mdm_tv_cPhoneNumber);
		phoneView.setText(currentUserInfo.getAvatar());

		workUnitRow = (RelativeLayout) findViewById(R.id.mdm_rl_workUnit);
		workUnitRow.setOnClickListener(this);
		workUnitLabel = (TextView) findViewById(R.id.mdm_tv_tWorkUnit);
		workUnitView = (TextView) findViewById(R.id.mdm_tv_cWorkUnit);
		// Shown text is the address; the tag keeps the remark that submit sends as the department,
		// so both must be set together.
		workUnitView.setText(currentUserInfo.getAddress());
		workUnitView.setTag(currentUserInfo.getRemark());
		

		
		passwordArrow = (TextView) findViewById(R.id.mdm_tv_password);
		passwordArrow.setOnClickListener(this);
		baseDataArrow = (TextView) findViewById(R.id.mdm_tv_baseData);
		baseDataArrow.setOnClickListener(this);
		
		
		oldPasswordRow = (RelativeLayout) findViewById(R.id.mdm_rl_oldPassword);
		oldPasswordRow.setOnClickListener(this);
		// The password rows start disabled, matching passwordExpanded being false.
		oldPasswordRow.setEnabled(false);
		oldPasswordLabel = (TextView) findViewById(R.id.mdm_tv_tOldPassword);
		oldPasswordView = (TextView) findViewById(R.id.mdm_tv_cOldPassword);

		newPasswordRow = (RelativeLayout) findViewById(R.id.mdm_rl_newPassword);
		newPasswordRow.setOnClickListener(this);
		newPasswordRow.setEnabled(false);
		newPasswordLabel = (TextView) findViewById(R.id.mdm_tv_tNewPassword);
		newPasswordView = (TextView) findViewById(R.id.mdm_tv_cNewPassword);

		newPasswordConfirmRow = (RelativeLayout) findViewById(R.id.mdm_rl_newPasswordConfirm);
		newPasswordConfirmRow.setOnClickListener(this);
		newPasswordConfirmRow.setEnabled(false);
		newPasswordConfirmLabel = (TextView) findViewById(R.id.mdm_tv_tNewPasswordConfirm);
		newPasswordConfirmView = (TextView) findViewById(R.id.mdm_tv_cNewPasswordConfirm);


		submitButton = (Button) findViewById(R.id.mdm_btn_submit);
		submitButton.setOnClickListener(this);
		
		
		// Built once and reused; it is not cancelable, so only its OK and cancel buttons, handled
		// in onClick, close it.
		editDialog= new Dialog(MyDataModifyActivity.this,
				R.style.rg_dlet_style);
		editDialog.setCancelable(false);
		editDialogView = LayoutInflater.from(this).inflate(R.layout.rg_dlet_dialog, null);
		editDialogTitle = (TextView) editDialogView.findViewById(R.id.rg_dlet_tv_title);
		editDialogText = (EditText) editDialogView.findViewById(R.id.rg_dlet_et_text);
		editOkButton = (Button) editDialogView.findViewById(R.id.rg_dlet_btn_ok);
		editCancelButton = (Button) editDialogView.findViewById(R.id.rg_dlet_btn_cancel);
		editOkButton.setOnClickListener(this);
		editCancelButton.setOnClickListener(this);
		editDialog.setContentView(editDialogView,	new LinearLayout.LayoutParams((getWindowManager()
												.getDefaultDisplay().getWidth() * 9 / 10),
												LinearLayout.LayoutParams.WRAP_CONTENT));
		
		

		

		genderDialog = new Dialog(MyDataModifyActivity.this,
				R.style.rg_dlet_style);
		genderDialog.setCancelable(false);
		genderDialogView = LayoutInflater.from(this).inflate(R.layout.rg_dlrg_dialog, null);
		genderDialogTitle = (TextView) genderDialogView.findViewById(R.id.rg_dlrg_tv_title);
		genderGroup = (RadioGroup) genderDialogView.findViewById(R.id.rg_dlrg_rg_gender);
		// The gender dialog's buttons report back to onClick, while check changes go to
		// GenderCheckListener.
		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		genderCancelButton = (Button) genderDialogView.findViewById(R.id.rg_dlrg_btn_cancel);
		genderCancelButton.setOnClickListener(this);
		genderOkButton = (Button) genderDialogView.findViewById(R.id.rg_dlrg_btn_ok);
		genderOkButton.setOnClickListener(this);
		genderDialog.setContentView(genderDialogView,	new LinearLayout.LayoutParams((getWindowManager()
											.getDefaultDisplay().getWidth() * 9 / 10),
											LinearLayout.LayoutParams.WRAP_CONTENT));
		
		

		// These policies are set only after the screen is built; the thread policy just logs disk
		// and network access on the main thread, while the VM policy ends the process on a leaked
		// SQLite object.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.detectDiskReads().detectDiskWrites().detectNetwork()
							.penaltyLog().build());
			StrictMode
					.setVmPolicy(new StrictMode.VmPolicy.Builder()
							.detectLeakedSqlLiteObjects().penaltyLog()
							.penaltyDeath().build());
		}
	}

}
