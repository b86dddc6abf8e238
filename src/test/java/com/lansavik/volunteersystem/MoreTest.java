/*
 * Drives the More screen and the About and Help screens it opens, checking what a guest and a
 * logged-in manager see. Each test opens an activity through the base helpers, taps rows by
 * visible label or view id, and then checks the started intent, the latest toast or the joined
 * screen texts. The tests rely on process-wide state in VolunteerApplication and the API client,
 * such as the current user, the area code and the login flag. Some steps therefore set those
 * fields by hand to imitate a fresh start.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.VolunteerApiClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** MoreActivity and the screens it opens: About and Help (issue 4). */
public class MoreTest extends ScreenTestBase {

	@Test
	public void rowsOpenTheirScreensUpdateCheckAndLogout() throws Exception {
		// Opened before any login, so the profile and news rows must not be shown; isShown is
		// false when the view or any ancestor is not visible.
		MoreActivity more = open(MoreActivity.class, null);
		assertFalse(more.findViewById(R.id.m_rl_my_Data).isShown()); // a guest
		assertFalse(more.findViewById(R.id.m_rl_dynamic).isShown());
		login("manager", "123456");
		// Reopened so the screen is built with the manager logged in.
		more = open(MoreActivity.class, null);
		// Each pair is a row label and the short class name that tapping it must start, checked in
		// turn against next().
		String[][] rows = { { "我的资料", ".MyDataActivity" }, { "紧急呼救", ".CallForHelpActivity" },
				{ "帮助/问题", ".HelpAndQuestionActivity" }, { "关于", ".AboutActivity" } };
		for (String[] row : rows) {
			tap(row[0]);
			assertEquals(row[1], next());
		}
		tap("广州市动态");
		// The news row's intent is taken from the application's started-activity queue so that
		// both the full class name and the action string can be checked.
		Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CommonProjectActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("com.lansavik.volunteersystem.CommonProjectActivity", news.getAction());
		tap("版本更新");
		assertEquals("没有新的版本", ShadowToast.getTextOfLatestToast());
		// Logging out must clear the client's current user, start the login screen with the
		// "change" action and finish More; the second test opens LoginActivity with that action to
		// get the login form.
		tap("退出帐号");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("change", login.getAction());
		assertNull(VolunteerApiClient.getInstance().currentUser());
		assertTrue(more.isFinishing());
	}

	@Test
	public void aCityPickedFromTheRegionTreeIsShownAndStoredAndTheNextAutoLoginUsesIt() throws Exception {
		// The "change" action opens the login form; auto-login is ticked so the stored account can
		// log in later without typing.
		open(LoginActivity.class, new Intent("change"));
		((TextView) find("lg_et_account")).setText("manager");
		((TextView) find("lg_et_password")).setText("123456");
		tap("lg_auto_login");
		tap("lg_btn_login");
		assertEquals(".MainTabsActivity", next());
		open(MoreActivity.class, null);
		// The city row's label carries the current city; picking a province, then a city, then
		// confirming must update both row labels, areaCode and the common_province preferences.
		tap("当前城市(广州市)");
		tap("湖南省");
		tap("长沙市");
		tap("cdls_btn_ok");
		assertTrue(texts().contains("[当前城市(长沙市)] [长沙市动态]"));
		assertEquals("4028818811a15abe0111a1a0a0a00004", VolunteerApplication.areaCode);
		assertEquals("长沙市", RuntimeEnvironment.getApplication().getSharedPreferences("common_province", 0).getString("province_name", null));
		// Reopening the dialog starts again at the top of the tree and lists the provinces, not
		// the city picked before.
		tap("当前城市(长沙市)"); // the dialog opens again
		assertTrue(texts().contains("[当前城市] [广东省] [湖南省]"));
		tap("取消");
		// a new start logs in by itself, in the picked city
		VolunteerApplication.loggedIn = false;
		// Clearing loggedIn and setting areaName to a placeholder imitates a new process;
		// LoginActivity opened without an intent must then log in on its own and restore the
		// picked city.
		VolunteerApplication.areaName = "未知";
		open(LoginActivity.class, null);
		assertEquals(".MainTabsActivity", next());
		assertTrue(VolunteerApplication.loggedIn);
		assertEquals("长沙市", VolunteerApplication.areaName);
	}

	@Test
	public void aboutShowsTheVersionAndHelpFoldsItsSections() throws Exception {
		open(AboutActivity.class, null);
		assertTrue(texts().contains("[当前版本(1.0)]"));
		// The project search section of Help starts folded; tapping its heading once shows the
		// question and a second tap hides it again.
		Activity help = open(HelpAndQuestionActivity.class, null);
		assertFalse(help.findViewById(R.id.activity_question_project_search_ll).isShown());
		tap("项目搜索");
		assertTrue(texts().contains("[问: 如何搜索志愿项目？]"));
		tap("项目搜索");
		assertFalse(help.findViewById(R.id.activity_question_project_search_ll).isShown());
	}
}
