/*
 * Performs login off the UI thread. It reads the device id once and caches it on the screen; with
 * no id it only posts a toast. Otherwise it logs in, and on success stores the account, updates
 * the preferences and fills the application-wide user, city, area and organization fields. In both
 * cases it then posts LoginResultRunnable.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.lansavik.volunteersystem.data.StoppableThread;
import com.lansavik.volunteersystem.model.ManagerInfo;

final class LoginThread extends StoppableThread {

	final LoginActivity activity;
	private final String account;
	private final String password;
	
	LoginThread(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}
	
	public final void run() {
		String imei = activity.imei;
		if (imei == null) {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			activity.imei = imei;
		}
		// Both a null and an empty id stop the login, and no LoginResultRunnable is posted in that
		// case.
		if (activity.imei == null || activity.imei.length() == 0) {
			activity.runOnUiThread(new ImeiNoneRunnable(this));
		} else {
			VolunteerApplication.loggedIn = activity.apiClient.login(this.account, this.password, activity.imei, activity);
			if (VolunteerApplication.loggedIn) {
				// With remember-password selected the password is stored, otherwise an empty one.
				// An account that is already stored goes through the four-argument saveAccount
				// with empty area fields.
				if (activity.rememberPwdView.isSelected()) {
					if (activity.accountStore.hasAccount(this.account)) {
						activity.accountStore.saveAccount(this.account, this.password, "", "");
					} else {
						activity.accountStore.saveAccount(this.account, this.password);
					}
				} else {
					if (activity.accountStore.hasAccount(this.account)) {
						activity.accountStore.saveAccount(this.account, "", "", "");
					} else {
						activity.accountStore.saveAccount(this.account, "");
					}
				}
				// loginName is kept only while auto-login is selected, whereas last_account is
				// rewritten on every successful login.
				SharedPreferences.Editor editor = activity.preferences.edit();
				if (activity.autoLoginView.isSelected()) {
					editor.putString("loginName", this.account);
				} else {
					editor.remove("loginName");
				}
				editor.putString("last_account", this.account);
				editor.commit();
				ManagerInfo user = activity.apiClient.currentUser();
				VolunteerApplication.userName = user.getDepartment();
				String cityName = user.getAddress();
				// keep the address only up to the first city marker
				if (cityName.contains("市")) {
					// For an address of the form "X市Y区", split keeps "X" and the marker is
					// appended back, giving "X市"; an address without the marker is kept whole.
					cityName = cityName.split("市")[0] + "市";
				}
				VolunteerApplication.cityName = cityName;
				VolunteerApplication.cityCode = user.getRemark();
				// The area defaults to the user's city and code, and each part is overridden only
				// by a non-empty area or area id picked from the dropdown.
				VolunteerApplication.areaName = cityName;
				VolunteerApplication.areaCode = user.getRemark();
				if (activity.area != null && activity.area.length() != 0) {
					VolunteerApplication.areaName = activity.area;
				}
				if (activity.areaId != null && activity.areaId.length() != 0) {
					VolunteerApplication.areaCode = activity.areaId;
				}
				VolunteerApplication.organizationCode = activity.apiClient.fetchUser(user.getManagerName(), activity.context).getRemark();
			}
			activity.runOnUiThread(new LoginResultRunnable(this));
		}
	}
}
