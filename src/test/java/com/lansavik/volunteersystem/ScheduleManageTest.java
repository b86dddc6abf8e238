/*
 * Checks ScheduleManageActivity's project list: opening a row's arrangement or flights sets
 * VolunteerApplication.missionId to that project's id. Tapping a project's name starts
 * MyProjectDetailsActivity with the id and an action. A finished project's arrangement opens
 * read-only.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScheduleManageTest extends ScheduleScreens {

	/** The manager's projects that can be scheduled; a row opens its details, its arrangement or its flights. */
	@Test
	public void projectsOpenDetailsArrangementAndFlights() throws Exception {
		ScheduleArrangementActivity arrangement = manage("珠江环保行动", "排班安排", ScheduleArrangementActivity.class);
		// Opening the arrangement records the project's id as the current mission.
		assertEquals("m2", VolunteerApplication.missionId);
		assertTrue(texts(), texts().contains("[下午巡河班] [14:00-17:00] [2020-01-01~2099-12-31] [周/中班]"));
		// Finishing and closing the arrangement brings back the project list, which is then read.
		arrangement.finish();
		closeFinished();
		assertTrue(texts(), texts().contains("[社区敬老服务] [2026-12-01~2027-01-31] [审批通过]"));
		assertTrue(texts(), texts().contains("[珠江环保行动] [2026-12-10~2027-02-28] [任务执行中]"));

		// Another project's flights switch the current mission to m1.
		tap(inRow("社区敬老服务", "班次管理"));
		follow(FlightManagerActivity.class);
		assertEquals("m1", VolunteerApplication.missionId);
		assertTrue(texts(), texts().contains("[上午班] [2026-12-05] [09:00 - 12:00] [人数上限：10]"));

		tap("top_btn_left");
		closeFinished();
		tap("珠江环保行动");
		// The details intent is only checked, not started.
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("m2", details.getStringExtra("mission_id"));
		assertEquals("已完成的项目", details.getAction());
	}

	/** A finished project (state 100) opens its arrangement read-only: no options pop-up, no edit or delete. */
	@Test
	public void finishedProjectIsReadOnly() throws Exception {
		ScheduleArrangementActivity arrangement = manage("深圳湾观鸟导赏", "排班安排", ScheduleArrangementActivity.class);
		// The read-only mode arrives as the intent's action.
		assertEquals("不可操作", arrangement.getIntent().getAction());
		assertEquals(View.GONE, arrangement.findViewById(R.id.pmsa_iv_arrow).getVisibility());
		// Tapping the title opens no pop-up, so next week's option is absent.
		tap("pmsa_ll_title");
		assertFalse(texts(), texts().contains("下周排班"));
	}
}
