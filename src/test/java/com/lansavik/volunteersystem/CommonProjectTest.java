/*
 * Drives the home tab of projects through Robolectric against the test server from ScreenTestBase,
 * reading the screen as one bracketed text string with texts() and acting with tap(). A guest's
 * visit is followed from the first list, through a city change, to a project's details and the
 * login prompt there. Paging is checked by copying missions into the server's store before the
 * screen opens. A failed first load is checked by pointing the volunteer.server property at a
 * closed port and back again.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lansavik.volunteersystem.api.VolunteerApiClient;
import com.lansavik.volunteersystem.model.ServiceActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home tab: the current province's latest projects, the city change, a project's details (issue 5). */
public class CommonProjectTest extends ScreenTestBase {

	/**
	 * Takes the next activity the app asked to start from Robolectric's application shadow, or
	 * null when there is none; each call consumes one.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aGuestSeesTheProvincesProjectsChangesTheCityAndOpensAProject() throws Exception {
		open(CommonProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonProjectActivity.class));
		// Before any login the client already holds a user whose manager name is "000000", and the
		// guest path runs with that user.
		assertEquals("000000", VolunteerApiClient.getInstance().currentUser().getManagerName());
		assertTrue(texts(), texts().contains("[广州市志愿项目动态] [社区敬老服务] [2026/12/01~2027/01/31]"));
		assertFalse(texts().contains("长沙马拉松志愿者"));
		tap("切换城市");
		tap("湖南省");
		tap("长沙市");
		tap("cdls_btn_ok");
		assertTrue(texts(), texts().contains("[长沙市志愿项目动态] [长沙马拉松志愿者]"));
		assertFalse(texts().contains("社区敬老服务"));
		tap("长沙马拉松志愿者");
		Intent details = started();
		// Tapping the row started an intent that carries the chosen project's mission id, m3 for
		// the marathon.
		assertEquals("m3", details.getStringExtra("mission_id"));
		// a guest's details: enrolling asks for the login
		open(MyProjectDetailsActivity.class, details);
		assertTrue(texts(), texts().contains("[项目编号：m3]"));
		tap("报名");
		assertTrue(texts(), texts().contains("此功能需要登录后才能使用"));
		tap("cdlw_btn_ok");
		assertEquals(".LoginActivity", next());
	}

	@Test
	public void loadMoreShowsTheNextTwentyProjects() throws Exception {
		JSONArray missions = store().getJSONArray("missions");
		// Each copy is the store's first mission with a new id and subject, so the copies stay in
		// the same place as that mission.
		for (int i = 1; i <= 21; i++)
			missions.put(new JSONObject(missions.getJSONObject(0).toString()).put("mission_id", "mx" + i).put("subject", "项目" + i));
		CommonProjectActivity home = open(CommonProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonProjectActivity.class));
		// The first page holds 20 projects, so the rest must come from the load-more request.
		assertEquals(20, home.items.size());
		// Scrolling makes the list lay out its footer, so tap() can find the load-more text after
		// settle().
		home.listView.setSelection(21); // a user scrolls down to the footer
		settle();
		tap("加载更多");
		assertEquals(23, home.items.size());
		// The copies' subject is read back through getDeadline; index 22 holds 项目21, so the new
		// page is appended after the first, in the server's order.
		assertEquals("项目21", ((ServiceActivity) home.items.get(22)).getDeadline());
	}

	@Test
	public void aCityWithoutProjectsSaysSoAndAFailedFirstLoadDoesNotStopTheNext() throws Exception {
		// Nothing listens on port 1 of the loopback address, so the first load fails with the
		// error text; restoring the property lets the next load succeed without reopening the
		// screen.
		System.setProperty("volunteer.server", "http://127.0.0.1:1");
		open(CommonProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonProjectActivity.class));
		assertTrue(texts(), texts().contains("[访问服务器遇到错误.]"));
		System.setProperty("volunteer.server", server.url());
		tap("切换城市");
		tap("广东省");
		tap("广州市");
		tap("天河区");
		tap("cdls_btn_ok");
		// Choosing a district titles the list with the district, and with no projects there only
		// the empty text is shown.
		assertTrue(texts(), texts().contains("[天河区志愿项目动态] [当前城市没有志愿项目.]"));
	}
}
