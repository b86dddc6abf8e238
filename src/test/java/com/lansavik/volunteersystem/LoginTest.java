/*
 * Tests the login screen against the test server. A good login fills VolunteerApplication's static
 * fields and the API client's current user. Empty fields, a wrong password or a missing device id
 * leave the form open and start nothing. Remember-password and auto-login are stored for the next
 * start, and the saved-accounts dropdown fills the form and deletes entries. The "change" action
 * opens the form to be filled by hand, while a null intent stands for the splash's start, which
 * moves straight to the main tabs once auto-login is set.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.VolunteerApiClient;
import com.lansavik.volunteersystem.data.AccountDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: the login against the server, the saved accounts and auto-login (issue 4). */
public class LoginTest extends ScreenTestBase {

	/**
	 * Fills the two fields by their ids without tapping login.
	 */
	private static void type(String account, String password) {
		((TextView) find("lg_et_account")).setText(account);
		((TextView) find("lg_et_password")).setText(password);
	}

	@Test
	public void managerLogsInAndTheSharedStateIsSet() throws Exception {
		login("manager", "123456");
		// The manager's user carries u1 as its manager name and the volunteer's carries u2, which
		// the auto-login test checks later.
		assertEquals("u1", VolunteerApiClient.getInstance().currentUser().getManagerName());
		assertTrue(VolunteerApplication.loggedIn);
		assertTrue(VolunteerApplication.isManager);
		assertEquals("manager", VolunteerApplication.userName);
		assertEquals("广州市", VolunteerApplication.cityName);
		assertEquals("4028818811a15abe0111a1a517480004", VolunteerApplication.cityCode);
		// Right after login, the area name is the same as the city name.
		assertEquals("广州市", VolunteerApplication.areaName);
	}

	@Test
	public void emptyFieldsWrongPasswordAndNoDeviceIdKeepTheForm() throws Exception {
		LoginActivity form = open(LoginActivity.class, new Intent("change"));
		type("", "123456");
		tap("lg_btn_login");
		// The checks stop at the first rule that fails: an empty account, then an empty password,
		// then the server's answer.
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		type("volunteer", "");
		tap("lg_btn_login");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type("volunteer", "654321");
		tap("lg_btn_login");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(VolunteerApplication.loggedIn);
		// next() returns null, so no screen was started and the form stays open.
		assertNull(next());
		assertFalse(form.isFinishing());
		// With the telephony shadow giving no device id, even the right password is refused before
		// anything starts.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		open(LoginActivity.class, new Intent("change"));
		type("volunteer", "123456");
		tap("lg_btn_login");
		assertEquals("无法获取手机识别码，不能登录", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void autoLoginLogsInOnTheNextStartAndAnUnrememberedPasswordIsNotKept() throws Exception {
		open(LoginActivity.class, new Intent("change"));
		type("manager", "123456");
		// After this tap, the reopened form keeps the account but its password field is empty.
		tap("lg_rember_pwd");
		tap("lg_btn_login");
		assertEquals(".MainTabsActivity", next());
		open(LoginActivity.class, new Intent("change"));
		assertEquals("manager", ((TextView) find("lg_et_account")).getText().toString());
		assertEquals("", ((TextView) find("lg_et_password")).getText().toString());
		type("volunteer", "123456");
		// Auto-login is ticked for the volunteer's login, so the later cold start logs in as the
		// volunteer (u2).
		tap("lg_auto_login");
		tap("lg_btn_login");
		assertEquals(".MainTabsActivity", next());
		// a new start: the splash opens the login screen without an action
		VolunteerApplication.loggedIn = false;
		// With both the static flag and the client's user cleared, only the stored auto-login can
		// set them again.
		VolunteerApiClient.getInstance().setCurrentUser(null);
		open(LoginActivity.class, null);
		assertEquals(".MainTabsActivity", next());
		assertTrue(VolunteerApplication.loggedIn);
		assertEquals("u2", VolunteerApiClient.getInstance().currentUser().getManagerName());
	}

	@Test
	public void savedAccountsDropdownFillsTheFormAndDeletes() throws Exception {
		login("volunteer", "123456");
		open(LoginActivity.class, new Intent("change"));
		// The delete icon clears both fields but keeps the saved account, which the dropdown still
		// lists.
		tap("lg_iv_delete");
		assertEquals("", ((TextView) find("lg_et_account")).getText().toString());
		assertEquals("", ((TextView) find("lg_et_password")).getText().toString());
		tap("lg_iv_arrow");
		tap("volunteer");
		assertEquals("volunteer", ((TextView) find("lg_et_account")).getText().toString());
		assertEquals("123456", ((TextView) find("lg_et_password")).getText().toString());
		tap("lg_iv_arrow");
		// The dropdown's delete removes the only saved account; the check reads AccountDatabase
		// directly.
		tap("dl_iv_delete");
		assertEquals(0, AccountDatabase.getInstance(RuntimeEnvironment.getApplication()).listAccounts().size());
	}
}
