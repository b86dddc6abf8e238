/*
 * Exercises a flight's group screen as a manager: approving a pending member, adding confirmed
 * volunteers through a picker started for a result, deleting a member after a confirm dialog, and
 * the read-only and unknown-flight cases. group() takes the manager's own route, each step opening
 * the activity the previous tap started, so the first two tests begin at the first project's first
 * flight. shown() reads a single activity's views, because the test passes the picker's result
 * back to the group by hand and then reads the group alone.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A flight's group: its members, approving, deleting and adding the project's confirmed volunteers (issue 6, J17 to J20). */
public class GroupManagerTest extends ScreenTestBase {

	/** The manager's way to the first flight's group of the first project: schedule management, flights, group. */
	private static GroupManagerActivity group() throws InterruptedException {
		login("manager", "123456");
		open(ScheduleManageActivity.class, new Intent());
		tap("班次管理");
		// Each started intent can be taken only once, so it is read right after the tap that
		// started it.
		open(FlightManagerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tap("小组管理");
		return open(GroupManagerActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Gathers the texts of one activity's views through collect, so the group screen is read on
	 * its own after the picker was opened above it.
	 */
	private static String shown(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	@Test
	public void approveAddAndDeleteMembers() throws Exception {
		GroupManagerActivity group = group();
		// A pending member shows both 录用 and 删除; once approved, only 删除 stays, as the next
		// assertion checks.
		assertEquals(" [返回] [小组管理] [添加] [王小刚] [性别：男] [待审核] [13900000063] [2026-11-20 10:30] [录用] [删除]", texts());
		tap("录用");
		assertEquals("录用成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("[王小刚] [性别：男] [已通过] [13900000063] [2026-11-20 10:30] [删除]"));

		tap("添加");
		ShadowActivity.IntentForResult add = shadowOf(group).getNextStartedActivityForResult();
		AddMenberActivity picker = open(AddMenberActivity.class, add.intent);
		// The picker lists the project's confirmed volunteers, and the member already approved is
		// among them.
		assertTrue(texts().contains("[  王小刚（男）] [13900000063] [  赵小军（男）] [13900000064] [全选] [添加]"));
		tap("13900000064");
		tap("添加");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(picker.isFinishing());
		// The test passes the picker's result back to the group with the same intent; the group
		// then shows both members approved.
		shadowOf(group).receiveResult(add.intent, Activity.RESULT_OK, null);
		settle();
		assertTrue(shown(group).contains("[王小刚] [性别：男] [已通过]"));
		assertTrue(shown(group).contains("[赵小军] [性别：男] [已通过] [13900000064]"));

		// find searches only the group's window, so the first row's 删除 is tapped rather than a
		// view of the picker.
		tap(find(group.getWindow().getDecorView(), "删除"));
		tap("dlt_btn_ok");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(group).contains("王小刚"));
		assertTrue(shown(group).contains("[赵小军]"));
	}

	@Test
	public void thePickerNeedsAChoiceAndSelectsAll() throws Exception {
		GroupManagerActivity group = group();
		tap("添加");
		open(AddMenberActivity.class, shadowOf(group).getNextStartedActivityForResult().intent);
		tap("添加");
		// With no box ticked, 添加 only shows this toast and starts nothing.
		assertEquals("暂无可选组员", ShadowToast.getTextOfLatestToast());
		tap("全选");
		assertTrue(texts().contains("[取消全选] [添加]"));
	}

	@Test
	public void aClosedProjectsGroupIsReadOnlyAndAnUnknownFlightShowsNoGroup() throws Exception {
		login("manager", "123456");
		// Opened with the do_not_operate action, the group of flight f61 lists its member without
		// the approve and delete buttons.
		open(GroupManagerActivity.class, new Intent().putExtra("flightId", "f61")
				.setAction(RuntimeEnvironment.getApplication().getString(R.string.do_not_operate)));
		assertEquals(" [返回] [小组管理] [添加] [王小刚] [性别：男] [待审核] [13900000063] [2026-11-20 10:30]", texts());
		// An unknown flight id ends with a toast, a closed progress dialog and the visible empty
		// view.
		GroupManagerActivity unknown = open(GroupManagerActivity.class, new Intent().putExtra("flightId", "nothing"));
		assertEquals("班次不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(unknown.progressDialog.isShowing());
		assertEquals(View.VISIBLE, unknown.emptyView.getVisibility());
		assertEquals(" [返回] [小组管理] [添加] [暂无小组]", texts());
	}
}
