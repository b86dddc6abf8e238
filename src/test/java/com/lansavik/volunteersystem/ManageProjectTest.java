/*
 * Covers the manager's project list: the two entries on the manager tab, rows that open details,
 * recruiting and the check, paging ten at a time with a refresh that starts over, and the empty
 * and no-server texts. The check and recruit links also store the row's mission id and its start
 * and end dates in VolunteerApplication's static fields. Extra projects are added by copying the
 * store's first mission before login.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The manager's tab and the manager's projects (issue 6, J1 to J8). */
public class ManageProjectTest extends ScreenTestBase {

	/**
	 * The screen's whole text for the manager's four projects; each row reads subject, state,
	 * start~end date and its two links.
	 */
	private static final String PROJECTS = " [返回] [项目管理] [社区敬老服务] [审批通过] [2026-12-01~2027-01-31] [招募] [考勤]"
			+ " [珠江环保行动] [任务执行中] [2026-12-10~2027-02-28] [招募] [考勤] [长沙马拉松志愿者] [审批通过] [2027-03-01~2027-03-02] [招募] [考勤]"
			+ " [深圳湾观鸟导赏] [执行完成] [2026-01-01~2026-02-28] [招募] [考勤]";

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theTabOpensTheProjectsWhoseRowsOpenDetailsRecruitingAndTheCheck() throws Exception {
		login("manager", "123456");
		open(ProjectManagerActivity.class, new Intent());
		tap("pm_rl_scheduleManage");
		assertEquals(".ScheduleManageActivity", next());
		tap("pm_rl_projectManage");
		// started() takes the intent that the tap on the manage entry asked for.
		ManageProjectActivity projects = open(ManageProjectActivity.class, started());
		assertEquals(PROJECTS, texts());

		tap("珠江环保行动");
		Intent details = started();
		assertEquals(MyProjectDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("m2", details.getStringExtra("mission_id"));
		// This row's details are opened with the action "已完成的项目".
		assertEquals("已完成的项目", details.getAction());
		tap(projects.listView.getChildAt(1).findViewById(R.id.mpi_tv_check));
		// The check link sets the FUCKYOU extra to 50 and the recruit link sets it to 100; dates
		// become {year, month, day} arrays, so 2026-12-10 gives {2026, 12, 10}.
		assertEquals(50, started().getIntExtra("FUCKYOU", 0));
		assertEquals("m2", VolunteerApplication.missionId);
		assertArrayEquals(new int[] { 2026, 12, 10 }, VolunteerApplication.projectStartDate);
		assertArrayEquals(new int[] { 2027, 2, 28 }, VolunteerApplication.projectEndDate);
		tap(projects.listView.getChildAt(3).findViewById(R.id.mpi_tv_recruit));
		assertEquals(100, started().getIntExtra("FUCKYOU", 0));
		// The fourth row, 深圳湾观鸟导赏, has mission id m61.
		assertEquals("m61", VolunteerApplication.missionId);
		tap("返回");
		assertTrue(projects.isFinishing());
	}

	@Test
	public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() throws Exception {
		// 12 projects of the manager: a full page of 10 and 2 more
		JSONArray missions = store().getJSONArray("missions");
		for (int i = 0; i < 8; i++)
			missions.put(new JSONObject(missions.getJSONObject(0).toString()).put("mission_id", "mx" + i).put("subject", "项目" + i));
		login("manager", "123456");
		ManageProjectActivity projects = open(ManageProjectActivity.class, new Intent());
		assertEquals(10, projects.items.size());
		projects.listView.setSelection(10);
		settle();
		tap("加载更多");
		assertEquals(12, projects.items.size());
		assertEquals("项目7", projects.items.get(11).getDeadline());
		// The second page brought 2 projects, fewer than a full 10, so the footer is removed and
		// no further load is offered.
		assertEquals(0, projects.listView.getFooterViewsCount());
		// The top-right button reloads from the first page: the items and the adapter are back to
		// 10, and load more works again.
		tap("top_btn_right");
		assertEquals(10, projects.items.size());
		assertEquals(10, projects.adapter.getCount());
		projects.listView.setSelection(10);
		settle();
		tap("加载更多");
		assertEquals(12, projects.items.size());
	}

	@Test
	public void noProjectsAndNoServerShowTheirTexts() throws Exception {
		login("volunteer", "123456");
		open(ManageProjectActivity.class, new Intent());
		// The volunteer has no projects to manage, so only the empty text is shown.
		assertEquals(" [返回] [项目管理] [暂无项目]", texts());
		// With the server stopped, the same text view, pmsm_tv_none, shows the failure, and a
		// toast repeats connect_service_fail.
		server.stop();
		open(ManageProjectActivity.class, new Intent());
		assertEquals(" [返回] [项目管理] [访问服务器失败]", texts());
		assertEquals(View.VISIBLE, find("pmsm_tv_none").getVisibility());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_service_fail), ShadowToast.getTextOfLatestToast());
	}
}
