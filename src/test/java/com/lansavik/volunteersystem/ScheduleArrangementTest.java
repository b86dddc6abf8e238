/*
 * Works on ScheduleArrangementActivity, reached through manage(), which logs in as manager and
 * taps a project's 排班安排. pick() switches the title pop-up between the plan list and generated
 * schedules. The tests generate next week's schedules from the Pearl River plan and confirm them
 * into flights, select and delete schedules and the plan itself, and check a project that has no
 * plans.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScheduleArrangementTest extends ScheduleScreens {

	/** Next week's schedules come from the plan's days; confirming publishes them as the project's flights. */
	@Test
	public void generateAndConfirmNextWeek() throws Exception {
		ScheduleArrangementActivity arrangement = manage("珠江环保行动", "排班安排", ScheduleArrangementActivity.class);
		pick("下周排班");
		assertEquals("下周排班", arrangement.titleView.getText().toString());
		// The plan repeats on Monday, Wednesday and Friday, so next week has three rows.
		assertEquals(3, arrangement.listView.getCount());
		for (int day : new int[] { 0, 2 }) // Friday's row is further down
			assertTrue(texts(), texts().contains("[下午巡河班] [14:00-17:00] [" + nextWeek(day) + " 14:00:00] [中班] [人数上限：1]"));
		// Confirming asks first; its dialog's OK publishes the schedules and finishes the
		// arrangement.
		tap("确认");
		tap("dlt_btn_ok");
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
		assertTrue(arrangement.isFinishing());
		// Closing the finished arrangement leaves schedule management topmost again.
		closeFinished();

		tap(inRow("珠江环保行动", "班次管理"));
		follow(FlightManagerActivity.class);
		// The flights list all three days, Friday included.
		for (int day : new int[] { 0, 2, 4 })
			assertTrue(texts(), texts().contains("[江边巡河] [" + nextWeek(day) + "] [14:00 - 17:00] [人数上限：1]"));
	}

	/** Select all, unselect, pick rows; delete the selected or one row; the plan itself from the plan list. */
	@Test
	public void selectAndDelete() throws Exception {
		ScheduleArrangementActivity arrangement = manage("珠江环保行动", "排班安排", ScheduleArrangementActivity.class);
		pick("下周排班");
		tap("bottom_button_title2"); // delete, with nothing selected
		tap("dlt_btn_ok");
		assertEquals("请选择要删除的班次", ShadowToast.getTextOfLatestToast());
		// A refused delete removes nothing.
		assertEquals(3, arrangement.listView.getCount());

		tap("全选");
		// Select all switches its own label to 取消全选 and shows the count of selected rows.
		assertEquals("取消全选", arrangement.selectView.getText().toString());
		assertEquals("3", arrangement.selectedCountView.getText().toString());
		tap("取消全选");
		assertEquals(View.GONE, arrangement.selectedCountView.getVisibility());
		// Rows are found by their start time, since all three share a name.
		tap(inRow(nextWeek(0) + " 14:00:00", "pmsmi_cb_checkbox"));
		tap(inRow(nextWeek(2) + " 14:00:00", "pmsmi_cb_checkbox"));
		assertEquals("2", arrangement.selectedCountView.getText().toString());
		tap("bottom_button_title2");
		assertEquals("确定要删除所选的项吗？", ((android.widget.TextView) find("dlt_tv_warn")).getText().toString());
		tap("dlt_btn_ok");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// count matches whole bracketed texts, so this finds the one remaining schedule.
		assertEquals(1, count("下午巡河班"));
		assertTrue(texts(), texts().contains("[" + nextWeek(4) + " 14:00:00]"));

		// A row's own delete button needs no selection.
		tap(inRow(nextWeek(4) + " 14:00:00", "pmsai_bt_del"));
		tap("dlt_btn_ok");
		assertEquals("暂无班次", ((android.widget.TextView) find("pmsa_tv_none")).getText().toString());

		pick("班次计划");
		// The plan list hides the bottom bar of select, delete and confirm.
		assertEquals(View.GONE, arrangement.bottomLayout.getVisibility());
		tap(inRow("下午巡河班", "pmsai_bt_del"));
		tap("dlt_btn_ok");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("暂无班次计划", ((android.widget.TextView) find("pmsa_tv_none")).getText().toString());
	}

	/** A project without plans: generating is refused, and select, delete and confirm have nothing to act on. */
	@Test
	public void nothingToArrange() throws Exception {
		manage("长沙马拉松志愿者", "排班安排", ScheduleArrangementActivity.class);
		assertEquals("暂无班次计划", ((android.widget.TextView) find("pmsa_tv_none")).getText().toString());
		// Generating this month's schedules without a plan is refused and leaves an empty schedule
		// list.
		pick("本月排班");
		assertEquals("该项目暂无班次计划", ShadowToast.getTextOfLatestToast());
		assertEquals("暂无班次", ((android.widget.TextView) find("pmsa_tv_none")).getText().toString());
		// The toast is cleared before each button so that a stale toast cannot pass, and the
		// message names the failing button.
		for (String button : new String[] { "全选", "bottom_button_title2", "确认" }) {
			ShadowToast.reset();
			tap(button);
			assertEquals(button, "暂无班次", ShadowToast.getTextOfLatestToast());
		}
	}
}
