/*
 * Runs the login screen: it restores saved accounts, fills in the account and password fields, and
 * either logs in automatically, waits for the user, or goes straight on to the main tabs. Saved
 * accounts come from AccountDatabase as maps with "acc", "pwd", "area" and "areaId" keys, and
 * SharedPreferences under "account_info" holds the auto-login name and the last account name.
 * attemptLogin checks the input, shows a progress dialog and starts a LoginThread. onClick handles
 * the login button, the account drop-down popup, clearing the fields, and the two check options.
 * onKeyDown requires two back presses to exit.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.lansavik.volunteersystem.data.AccountDatabase;
import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.ui.DialogHelper;

import java.util.List;
import java.util.Map;

public class LoginActivity extends Activity implements OnClickListener {
	private DialogHelper dialogHelper;
	private TextView cityView;
	EditText accountInput;
	EditText passwordInput;
	private ImageView deleteButton;
	private RelativeLayout baseLayout;
	ImageView arrowImage;
	
	PopupWindow accountPopup;
	
	Button loginButton;
	TextView rememberPwdView;
	TextView registerView;
	TextView autoLoginView;
	
	/**
	 * Saved account maps loaded in onCreate; attemptLogin and the drop-down both read them, so
	 * they must be loaded before either runs.
	 */
	List<Map<String, String>> accounts;
	String imei;
	/**
	 * Set from the matching saved account in attemptLogin; a login for an account with no saved
	 * match keeps whatever earlier value these have.
	 */
	String area = null;
	String areaId = null;
	
	SharedPreferences preferences;
	
	ProgressDialog progressDialog;
	
	Context context;
	AccountDatabase accountStore;
	DataService apiClient;
	/**
	 * The most recent login worker, replaced on each attemptLogin call.
	 */
	StoppableThread loginThread;

	private final String accountPrefsName = "account_info";
	private final String lastAccountKey = "last_account";
	
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press is
	 * always more than 2000 ms later and only shows the toast.
	 */
	private long lastBackTime;

	/**
	 * An empty account or password only shows a toast, and nothing else runs. The area is copied
	 * from the first saved account with the same name. If none matches, area and
	 * areaId keep their earlier values.
	 */
	private void attemptLogin(String account, String password) {
		if (account.length() == 0) {
			Toast.makeText(this, getString(R.string.login_account_notnull), Toast.LENGTH_SHORT).show();
			return;
		}
		if (password.length() == 0) {
			Toast.makeText(this, getString(R.string.login_password_notnull), Toast.LENGTH_SHORT).show();
			return;
		}

		for (Map<String, String> acc : accounts) {
			if (acc.get("acc").equals(account)) {
				area = acc.get("area");
				areaId = acc.get("areaId");
				break;
			}			
		}

		// Login is made non-clickable before the worker starts, so further taps cannot start a
		// second login while this one is under way.
		loginButton.setClickable(false);
		
		// The dialog is built once and reused. Cancelling it goes to LoginProgressCancelListener.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(getString(R.string.login_wait));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(new LoginProgressCancelListener(this));
		}
		progressDialog.show();
		
		loginThread = new LoginThread(this, account, password);		
		loginThread.start();	

	}
	
	@Override
	public void onClick(View v) {
		boolean clicked;
		switch (v.getId()) {
		case R.id.lg_btn_login:
			attemptLogin(accountInput.getText().toString(), passwordInput.getText().toString());
			break;
		case R.id.lg_iv_arrow:
			// The popup is built on the first arrow tap, using baseLayout's width at that moment;
			// later taps reuse it and only show or dismiss it.
			if (accountPopup == null) {
				AccountDropdownAdapter adapter = new AccountDropdownAdapter(this, accounts);
				
				ListView accountList = new ListView(getBaseContext());
				accountList.setCacheColorHint(Color.TRANSPARENT);
				accountList.setAdapter(adapter);
	
				int w = baseLayout.getWidth();
				
				accountPopup = new PopupWindow(accountList, w, LayoutParams.WRAP_CONTENT);
				accountPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.tb_last_normal));
				accountPopup.setFocusable(true);
				accountPopup.setOnDismissListener(new AccountDropdownDismissListener(this));
				
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tb_right_img_up));				
			}
			
			if (accountPopup.isShowing()) {
				accountPopup.dismiss();
			} else {				
				// The drop-down is anchored under baseLayout, so it lines up with the account row
				// it has the same width as.
				accountPopup.showAsDropDown(baseLayout);				
				arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.tb_right_img_up));
			}
			break;
		case R.id.lg_iv_delete:
			accountInput.setText("");
			passwordInput.setText("");
			break;
		case R.id.lg_tv_city:
			dialogHelper.showWarnDialog("所在城市", "很苦逼，还没有数据！");			
			break;
			
		// Remember-password only flips its own selected state and never changes auto-login.
		case R.id.lg_rember_pwd:
			clicked = !rememberPwdView.isSelected();
			rememberPwdView.setSelected(clicked);
			break;
		case R.id.lg_auto_login:
			clicked = !autoLoginView.isSelected();
			autoLoginView.setSelected(clicked);
			// Turning auto-login on also forces remember-password on; turning it off leaves
			// remember-password as it was.
			if (autoLoginView.isSelected()) {
				rememberPwdView.setSelected(true);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		
		accountStore = AccountDatabase.getInstance(this);
		apiClient = ServiceLocator.getInstance().getService();
		preferences = getSharedPreferences(accountPrefsName, Context.MODE_PRIVATE);
		
		dialogHelper = new DialogHelper(context);
		cityView = (TextView) findViewById(R.id.lg_tv_city);
		cityView.setOnClickListener(this);
		
		baseLayout = (RelativeLayout) findViewById(R.id.lg_rl_base);
		accountInput = (EditText) findViewById(R.id.lg_et_account);
		
		deleteButton = (ImageView) findViewById(R.id.lg_iv_delete);
		deleteButton.setOnClickListener(this);
		
		arrowImage = (ImageView) findViewById(R.id.lg_iv_arrow);
		arrowImage.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.lg_et_password);
		
		accounts = accountStore.listAccounts();
	
		// Any non-null intent action counts as a logout; a launch with no action is treated as a
		// normal start.
		boolean isLogout = getIntent().getAction() != null;

		String loginAccountName = null;
		
		// 注销操作
		if (isLogout) {
			SharedPreferences.Editor editor = preferences.edit();
			// Removing the stored login name stops the auto-login branch below from running after
			// a logout.
			editor.remove("loginName");
			editor.commit();			
		} 
		// 获取信息
		else {
			if (preferences.contains("loginName")) {
				loginAccountName = preferences.getString("loginName", "");
			}
		}
		
		String lastAccountName = null;
		
		if (preferences.contains(lastAccountKey)) {
			lastAccountName = preferences.getString(lastAccountKey, "");
		}
		
		loginButton = (Button) findViewById(R.id.lg_btn_login);
		loginButton.setOnClickListener(this);
		
		rememberPwdView = (TextView) findViewById(R.id.lg_rember_pwd);
		// Remember-password starts selected on every launch.
		rememberPwdView.setSelected(true);
		rememberPwdView.setOnClickListener(this);
		
		autoLoginView = (TextView) findViewById(R.id.lg_auto_login);
		autoLoginView.setOnClickListener(this);
		// Auto-login shows as selected only for a non-empty stored name.
		if (loginAccountName != null && loginAccountName.length() > 0) {
			autoLoginView.setSelected(true);
		} else {
			autoLoginView.setSelected(false);
		}
		
		registerView = (TextView) findViewById(R.id.lg_tv_register);
		registerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerView.setOnTouchListener(new RegisterTouchListener(this));
		
		if (accounts != null && accounts.size() > 0) {

			// A non-null stored name, even an empty one, takes this branch and always returns: on
			// a match it fills the fields and logs in; with no match it returns without filling
			// the fields or opening the main tabs.
			if (loginAccountName != null) {
				for (Map<String, String> account : accounts) {
					if (account.get("acc").equals(loginAccountName)) {
						accountInput.setText(account.get("acc"));
						accountInput.selectAll();
						passwordInput.setText(account.get("pwd"));
						passwordInput.selectAll();
						
						attemptLogin(account.get("acc"), account.get("pwd"));

						return;
					}
				}				
				return;
			}

			String inputAcc = null;
			String inputPwd = null;

			// use the last account name if it is saved
			if (lastAccountName != null) {
				for (Map<String, String> account : accounts) {
					if (account.get("acc").equals(lastAccountName)) {
						inputAcc = account.get("acc");
						inputPwd = account.get("pwd");
						break;
					}
				}				
			}
			
			if (inputAcc == null) {
				// fall back to the last one in the account list
				Map<String, String> account = accounts.get(accounts.size() - 1);				
				inputAcc = account.get("acc");
				inputPwd = account.get("pwd");
			}

			accountInput.setText(inputAcc);
			accountInput.selectAll();
			passwordInput.setText(inputPwd);
			passwordInput.selectAll();
			
		}

		// Reached only when there are no saved accounts or no stored login name; in that case a
		// normal start opens MainTabsActivity and closes this screen, while a logout stays on the
		// login form.
		if (!isLogout) {
			startActivity(new Intent(context, MainTabsActivity.class));
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
         // A second back press within 2000 ms exits. For example, presses at 0 and 1500 ms exit,
         // while presses at 0 and 2500 ms only show the toast again. Exiting clears the logged-in flag
         // before the process ends.
         if (keyCode == KeyEvent.KEYCODE_BACK) {  //是否是返回键
             if (System.currentTimeMillis() - lastBackTime > 2000) {
	             lastBackTime = System.currentTimeMillis();
	             Toast.makeText(this, "请再按一次退出", Toast.LENGTH_SHORT).show();
	             // Returning false after the first press lets the next press within the window
	             // reach the exit branch.
	             return false;
             } else {
	             VolunteerApplication.loggedIn = false;
	             System.exit(0);
             }           
             return true;
         }
         return super.onKeyDown(keyCode, event);       
	}

}
