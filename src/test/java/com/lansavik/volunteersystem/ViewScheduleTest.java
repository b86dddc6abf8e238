package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ViewScheduleTest extends ScheduleScreens {

	/** A project's schedules as its details open them for a volunteer (the project id, the details' action). */
	private void view(String action) throws InterruptedException {
		start(ViewScheduleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ViewScheduleActivity.class).setAction(action).putExtra("mission_id", "m2"));
	}

	protected static String shown(int day) {
		return nextWeek(day).replace('-', '/');
	}

	/** A volunteer sees the published schedules and enrols in one; it then shows as enrolled. */
	@Test
	public void volunteerEnrols() throws Exception {
		publishNextWeek();
		login("volunteer", "123456");
		view(null);
		for (int day : new int[] { 0, 2, 4 })
			assertTrue(texts(), texts().contains("[江边巡河] [" + shown(day) + "] [14:00 - 17:00] [人数上限：1] [负责人：manager] [报名]"));
		tap(inRow(shown(2), "报名"));
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[" + shown(2) + "] [14:00 - 17:00] [人数上限：1] [负责人：manager] [已报名]"));
		assertEquals(2, count("报名"));
	}

	/** A full schedule refuses the enrolment; a finished project's schedules offer none. */
	@Test
	public void fullAndFinished() throws Exception {
		publishNextWeek();
		view(null); // the manager enrols first: the limit is 1
		tap(inRow(shown(0), "报名"));
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		login("volunteer", "123456");
		view(null);
		assertTrue(texts(), texts().contains("[" + shown(0) + "] [14:00 - 17:00] [人数上限：1] [负责人：manager] [报名]"));
		tap(inRow(shown(0), "报名"));
		assertEquals("该班次人数已满", ShadowToast.getTextOfLatestToast());
		view("已完成的项目");
		assertEquals(0, count("报名"));
		assertEquals(3, count("江边巡河"));
	}

	/** A schedule that the volunteer is taken off and that is closed shows no enrolment once the list reloads. */
	@Test
	public void closedScheduleShowsNoEnrolment() throws Exception {
		publishNextWeek();
		login("volunteer", "123456");
		view(null);
		tap(inRow(shown(2), "报名"));
		// the manager takes the volunteer off Wednesday's schedule and closes it
		org.json.JSONArray flights = store().getJSONArray("flights"), members = store().getJSONArray("flightMembers");
		for (int i = 0; i < flights.length(); i++)
			if (flights.getJSONObject(i).getString("date").startsWith(nextWeek(2)))
				flights.getJSONObject(i).put("open", "0");
		for (int i = 0; i < members.length(); i++)
			if ("u2".equals(members.getJSONObject(i).optString("userId")))
				members.getJSONObject(i).put("auditStatus", 1001);
		tap(inRow(shown(4), "报名"));
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[江边巡河（已关闭）] [" + shown(2) + "] [14:00 - 17:00] [人数上限：1] [负责人：manager] [江边巡河]"));
		assertEquals(1, count("已报名"));
	}
}
