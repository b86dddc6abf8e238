/*
 * Fills PMSchedulePublishActivity, reached from the arrangement, with save() after each field to
 * check each refusal toast in order. Times come from a TimePicker and dates from a DatePicker, and
 * the loop type from a two-step weekday dialog. Saving finishes the form, and closeFinished()
 * shows the arrangement's updated rows. A second test edits a plan's limit and then one generated
 * schedule's name and shift.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SchedulePublishTest extends ScheduleScreens {

	/**
	 * Taps save and requires that exact toast.
	 */
	private static void save(String toast) throws InterruptedException {
		tap("保存");
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** A new plan, field by field (each empty field its toast), shows in the arrangement. */
	@Test
	public void newPlanShowsInArrangement() throws Exception {
		// A project without plans shows the new plan on its own.
		manage("长沙马拉松志愿者", "排班安排", ScheduleArrangementActivity.class);
		pick("新建班次计划");
		follow(PMSchedulePublishActivity.class);
		// The checks run in order: name, limit, shift type, start time, end time, start date, end
		// date, loop type.
		save("计划名称不能为空");
		edit("pmsap_rl_name", "赛道补给班");
		save("人数上限不能为空");
		edit("pmsap_rl_maxNumber", "20");
		save("班次类型不能为空");
		tap("pmsap_rl_scheduleType");
		tap("晚班");
		tap("dlsc_btn_ok");
		save("开始时间不能为空");
		// Before the end time is set, one more save checks that it is missing; the minute 5 is
		// shown padded, as in 21:05.
		for (String[] time : new String[][] { { "pmsap_rl_timeQuantumStart", "18", "0" }, { "pmsap_rl_timeQuantumEnd", "21", "5" } }) {
			if (time[0].endsWith("End"))
				save("结束时间不能为空");
			tap(time[0]);
			((TimePicker) find("cdlt_tp_time")).setCurrentHour(Integer.valueOf(time[1]));
			((TimePicker) find("cdlt_tp_time")).setCurrentMinute(Integer.valueOf(time[2]));
			tap("cdlt_btn_ok");
		}
		assertEquals("21:05", ((TextView) find("pmsap_tv_cTimeQuantumEnd")).getText().toString());
		Calendar day = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String from = f.format(day.getTime());
		save("起始日期不能为空");
		// The end date is one year after today, so the row's range runs from today to the same day
		// next year.
		for (String row : new String[] { "pmsap_rl_excutedTimeStart", "pmsap_rl_excutedTimeEnd" }) {
			if (row.endsWith("End")) {
				save("截止日期不能为空");
				day.add(Calendar.YEAR, 1);
			}
			tap(row);
			((DatePicker) find("dld_dp_datePicker")).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
			tap("dld_btn_ok");
		}
		save("循环方式不能为空");
		tap("pmsap_rl_loopType");
		tap("周");
		tap("cdltc_btn_enter");
		tap("星期一");
		tap("星期三");
		tap("cdlm_btn_ok");
		// The loop type shows as the unit, a colon, then the picked days joined by commas.
		assertEquals("周:星期一,星期三", ((TextView) find("pmsap_tv_cLoopType")).getText().toString());
		save("提交成功");
		closeFinished();
		assertTrue(texts(), texts().contains("[赛道补给班] [18:00-21:05] [" + from + "~" + f.format(day.getTime()) + "] [周/晚班] [人数上限：20]"));
	}

	/** Editing a plan keeps what is not changed (its shift too); editing one schedule changes only that one. */
	@Test
	public void editPlanAndSchedule() throws Exception {
		manage("珠江环保行动", "排班安排", ScheduleArrangementActivity.class);
		// The plan's edit button opens the same form in update mode, filled with the plan.
		tap(inRow("下午巡河班", "编辑"));
		follow(PMSchedulePublishActivity.class);
		assertTrue(texts(), texts().contains("[更新班次计划]"));
		assertTrue(texts(), texts().contains("[下午巡河班]"));
		edit("pmsap_rl_maxNumber", "4");
		save("提交成功");
		closeFinished();
		// Only the limit changed; time, range, loop and shift are kept.
		assertTrue(texts(), texts().contains("[下午巡河班] [14:00-17:00] [2020-01-01~2099-12-31] [周/中班] [人数上限：4]"));

		// The schedules generated after the edit carry the new limit of 4.
		pick("下周排班");
		tap(inRow(nextWeek(2) + " 14:00:00", "编辑"));
		follow(PMSchedulePublishActivity.class);
		assertTrue(texts(), texts().contains("[更新班次]"));
		assertTrue(texts(), texts().contains("[" + nextWeek(2) + "]"));
		edit("pmsap_rl_name", "周三巡河");
		tap("pmsap_rl_scheduleType");
		tap("早班");
		tap("dlsc_btn_ok");
		save("提交成功");
		closeFinished();
		// Only the edited Wednesday schedule has the new name and 早班; its time and limit are
		// unchanged.
		assertTrue(texts(), texts().contains("[周三巡河] [14:00-17:00] [" + nextWeek(2) + " 14:00:00] [早班] [人数上限：4]"));
	}
}
