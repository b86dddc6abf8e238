/*
 * Checks closing a flight of a published project through ScheduleScreens' helpers: the manager
 * closes one flight, a second close of it is refused, and the volunteer's schedule shows it closed
 * with one fewer enrol button.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FlightManagerTest extends ScheduleScreens {

	/** Closing a flight: it shows closed, to the manager and to a volunteer, who can no longer enrol in it. */
	@Test
	public void closeFlight() throws Exception {
		publishNextWeek();
		tap(inRow("珠江环保行动", "班次管理"));
		follow(FlightManagerActivity.class);
		// The project's three flights each start with a close button before one of them is closed.
		assertEquals(3, count("关闭"));
		tap(inRow(nextWeek(4), "关闭"));
		assertEquals("班次已关闭", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[江边巡河（已关闭）] [" + nextWeek(4) + "] [14:00 - 17:00] [人数上限：1]"));
		tap(inRow(nextWeek(4), "关闭"));
		// A closed flight keeps its button, but tapping it again only shows the already-closed
		// toast.
		assertEquals("该班次已关闭", ShadowToast.getTextOfLatestToast());

		login("volunteer", "123456");
		start(ViewScheduleActivity.class, new Intent(RuntimeEnvironment.getApplication(), ViewScheduleActivity.class).putExtra("mission_id", "m2"));
		// The volunteer's view writes the date with slashes where the manager's uses dashes, hence
		// the replace.
		assertTrue(texts(), texts().contains("[江边巡河（已关闭）] [" + nextWeek(4).replace('-', '/') + "] [14:00 - 17:00] [人数上限：1] [负责人：manager]"));
		// Only the two flights still open keep an enrol button.
		assertEquals(2, count("报名"));
	}
}
