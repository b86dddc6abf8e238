/*
 * Checks the main tab host by role. A guest reaches only search and more, and any other tab keeps
 * the current tab and asks for a login. A manager sees the manager tab and a volunteer sees my
 * data instead. A newer version in the server's store is offered both at start and from the more
 * screen. The selected tab is read from the TabHost's current tag, and the offered download is the
 * intent started for a result.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** MainTabsActivity: the tab bar, the login warning, the tabs by role and the version check (issue 4). */
public class MainTabsTest extends ScreenTestBase {

	@Test
	public void aGuestOpensOnlySearchAndMoreAndTheOthersAskForLogin() throws Exception {
		// A null intent opens the tabs as a plain launch, on the common projects tab.
		MainTabsActivity tabs = open(MainTabsActivity.class, null);
		assertEquals("common_project_space", tabs.getTabHost().getCurrentTabTag());
		assertFalse(tabs.findViewById(R.id.bnb_rb_tab_project_manager).isShown());
		assertFalse(texts().contains("检测到新版本")); // the server has no newer version
		tap("项目搜索");
		assertEquals("项目搜索", tabs.getTabHost().getCurrentTabTag());
		tap("更多");
		assertEquals("更多", tabs.getTabHost().getCurrentTabTag());
		tap("我的项目");
		// The tab stays on 更多 and a dialog asks to log in first.
		assertEquals("更多", tabs.getTabHost().getCurrentTabTag());
		assertTrue(texts().contains("[此功能需要登录后才能使用，是否现在登录？]"));
		tap("登录");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("com.lansavik.volunteersystem.LoginActivity", login.getAction());
		// Agreeing starts LoginActivity with its own class name as the action and finishes the
		// tabs.
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void aManagerHasTheManagerTabAndAVolunteerMyData() throws Exception {
		login("manager", "123456");
		MainTabsActivity tabs = open(MainTabsActivity.class, null);
		assertTrue(tabs.findViewById(R.id.bnb_rb_tab_project_manager).isShown());
		assertFalse(tabs.findViewById(R.id.bnb_rb_tab_my_data).isShown());
		tap("我的项目");
		assertEquals("我的项目", tabs.getTabHost().getCurrentTabTag());
		tap("项目管理");
		assertEquals("项目管理", tabs.getTabHost().getCurrentTabTag());
		// Logging in as the volunteer replaces the manager in the shared state, so a freshly
		// opened tab host shows the volunteer's tabs.
		login("volunteer", "123456");
		tabs = open(MainTabsActivity.class, null);
		assertFalse(tabs.findViewById(R.id.bnb_rb_tab_project_manager).isShown());
		tap("我的数据");
		assertEquals("我的数据", tabs.getTabHost().getCurrentTabTag());
	}

	@Test
	public void aNewerVersionOnTheServerIsOfferedAtStartAndFromMore() throws Exception {
		String url = server.url() + "/volunteer-2.apk";
		// With versionCode 2 and a download address in the store, the start-up check offers an
		// update.
		store().getJSONObject("version").put("versionCode", 2).put("downloadUrl", url);
		MainTabsActivity tabs = open(MainTabsActivity.class, null);
		assertTrue(texts().contains("[更新] [检测到新版本，是否更新？]"));
		tap("确定");
		ShadowActivity.IntentForResult download = shadowOf(tabs).getNextStartedActivityForResult();
		// Accepting opens the download address with ACTION_VIEW, started for a result.
		assertEquals(Intent.ACTION_VIEW, download.intent.getAction());
		assertEquals(url, download.intent.getDataString());
		MoreActivity more = open(MoreActivity.class, null);
		tap("版本更新");
		tap("取消");
		assertFalse(texts().contains("检测到新版本"));
		// Cancelling the dialog starts nothing.
		assertNull(shadowOf(more).getNextStartedActivityForResult());
		tap("版本更新");
		tap("确定");
		download = shadowOf(more).getNextStartedActivityForResult();
		assertEquals(url, download.intent.getDataString());
		// The more screen starts the download under request code 16.
		assertEquals(16, download.requestCode);
	}
}
