/*
 * Tests the four attendance check lists: sign-in, sign-out, unconfirmed and confirmed. checked
 * sets the project, date and team in VolunteerApplication's static fields and returns the intent
 * that carries the status, so it must run before each open. The tests act on the server's seeded
 * records and on records they add. Changes made in one list are then checked in another: a
 * confirm, a delete, or a manual sign-in. textsOf reads one activity's window, whereas texts reads
 * what is shown, which matters once another screen covers a list.
 */
package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.ProjectCheckTest.follow;
import static com.lansavik.volunteersystem.ProjectCheckTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The four check lists of a project, date and team (issue 7): to sign in (with the manual check), to sign out, unconfirmed
 * (confirm, delete) and confirmed (cancel); their title pop-up, refresh, back and the read-only state of an ended project.
 */
public class CheckListTest extends ScreenTestBase {

	/** The project, date and team as ManageProjectCheckActivity leaves them, and the intent it starts a list with. */
	static Intent checked(String date, String team, int status) {
		// These statics are what the list activities read; the status rides in the FUCKYOU extra,
		// where 100 gives the read-only lists of anEndedProjectsListsAreReadOnly.
		VolunteerApplication.missionId = "m2";
		VolunteerApplication.checkDate = date;
		VolunteerApplication.teamId = team;
		return new Intent().putExtra("FUCKYOU", status);
	}

	/** The texts of the activity's own window (a finished activity's window stays shown here). */
	static String textsOf(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	@Test
	public void aManualSignInIsSeenInTheUnconfirmedList() throws Exception {
		Activity list = open(CheckListToLoginActivity.class, checked("2026-12-20", "m2", 50));
		assertEquals(" [返回] [  待签到  ] [待签到：1] [zhaolei] [2026-12-20] [珠江环保行动] [手动考勤]", texts());
		tap("手动考勤");
		Activity manual = follow(".ManualCheckActivity");
		tap("提交");
		assertEquals("请填写时间", toast());
		// Choosing 2 hours and 3 minutes is recorded as 2.05 hours of service (3/60 = 0.05), as
		// the unconfirmed list shows below.
		tap("ib_hour");
		tap("2小时");
		tap("确定");
		tap("ib_minute");
		tap("3分钟");
		tap("确定");
		tap("提交");
		assertEquals("提交考勤成功", toast());
		assertTrue(manual.isFinishing());
		// The list still shows its old count until its refresh reloads it, so the manual check's
		// sign-in drops the count from 1 to 0.
		tap(list.findViewById(R.id.mpccl_iv_refresh));
		assertEquals(" [返回] [  待签到  ] [待签到：0] [待签到列表为空]", textsOf(list));
		open(CheckListIndefinitiveActivity.class, checked("2026-12-20", "m2", 50));
		assertTrue(texts(), texts().contains("[未确认考勤：2] [linfang] [2026-12-20] [珠江环保行动] [签到:2026-12-20 09:05] [没有签出记录]"));
		assertTrue(texts(), texts().contains("[zhaolei] [2026-12-20] [珠江环保行动] [服务时长:2.05小时] [2026-12-20]"));
	}

	@Test
	public void aConfirmedRecordMovesToTheConfirmedListAndItsCancelBringsItBack() throws Exception {
		open(CheckListIndefinitiveActivity.class, checked("2026-12-20", "t7a", 50));
		// The first, and here only, unconfirmed record of team t7a is confirmed, leaving that list
		// empty.
		tap("确认");
		assertEquals("成功确认考勤记录！", toast());
		assertEquals(" [返回] [未确认考勤] [未确认考勤：0] [无未确认考勤记录]", texts());
		open(CheckListDefinitiveActivity.class, checked("2026-12-20", "t3", 50));
		assertEquals(" [返回] [已确认考勤] [已确认考勤：2] [chenming] [2026-12-20] [珠江环保行动] [签到:2026-12-20 09:00] [签出:2026-12-20 12:00]"
				+ " [取消确认] [linfang] [2026-12-20] [珠江环保行动] [签到:2026-12-20 09:05] [没有签出记录] [取消确认]", texts());
		// The first 取消确认 on the screen is chenming's row, so chenming leaves the confirmed list
		// and reappears as unconfirmed below.
		tap("取消确认");
		assertEquals(" [返回] [已确认考勤] [已确认考勤：1] [linfang] [2026-12-20] [珠江环保行动] [签到:2026-12-20 09:05] [没有签出记录] [取消确认]",
				texts());
		open(CheckListIndefinitiveActivity.class, checked("2026-12-20", "m2", 50));
		assertTrue(texts(), texts().contains("[未确认考勤：1] [chenming]"));
	}

	@Test
	public void aDeletedRecordReturnsTheVolunteerToSignInAndOut() throws Exception {
		open(CheckListToLogoffActivity.class, checked("2026-12-20", "t3", 50));
		assertEquals(" [返回] [  待签出  ] [待签出：1] [linfang] [2026-12-20] [珠江环保行动] [签到:2026-12-20 09:05]", texts());
		open(CheckListIndefinitiveActivity.class, checked("2026-12-20", "t3", 50));
		// Deleting linfang's unconfirmed sign-in undoes it entirely: she is back among those to
		// sign in, and the sign-out list empties.
		tap("删除");
		assertEquals("成功删除考勤记录！", toast());
		assertTrue(texts(), texts().contains("[无未确认考勤记录]"));
		open(CheckListToLoginActivity.class, checked("2026-12-20", "t3", 50));
		assertTrue(texts(), texts().contains("[待签到：2] [linfang]"));
		open(CheckListToLogoffActivity.class, checked("2026-12-20", "t3", 50));
		assertTrue(texts(), texts().contains("[无待签出记录]"));
	}

	@Test
	public void thePopupSwitchesListsOrOpensTheCertificateCheckAndBackKeepsTheStatus() throws Exception {
		Activity login = open(CheckListToLoginActivity.class, checked("2026-12-20", "m2", 50));
		tap("mpccl_ll_title");
		tap("未确认考勤");
		// Switching lists through the pop-up finishes the current list rather than stacking a new
		// one.
		assertTrue(login.isFinishing());
		Activity unconfirmed = follow(".CheckListIndefinitiveActivity");
		tap("mpccl_ll_title");
		tap("已确认考勤");
		Activity confirmed = follow(".CheckListDefinitiveActivity");
		tap("mpccl_ll_title");
		tap("待签出");
		follow(".CheckListToLogoffActivity");
		tap("mpccl_ll_title");
		tap("证件号考勤");
		follow(".CNCheckActivity");
		for (Activity a : new Activity[] { unconfirmed, confirmed }) {
			assertTrue(a.isFinishing());
			// Back from a finished list still starts ManageProjectCheckActivity with the status it
			// was given, 50 here.
			a.findViewById(R.id.mpccl_tv_back).performClick();
			assertEquals(50, follow(".ManageProjectCheckActivity").getIntent().getIntExtra("FUCKYOU", 0));
		}
	}

	@Test
	public void anEndedProjectsListsAreReadOnly() throws Exception {
		open(CheckListToLoginActivity.class, checked("2026-12-20", "m2", 100));
		assertFalse(texts().contains("手动考勤"));
		tap("mpccl_ll_title");
		// With status 100 the pop-up offers only the four lists, without the certificate-number
		// check.
		assertEquals(" [待签到] [待签出] [未确认考勤] [已确认考勤]", texts());
		open(CheckListIndefinitiveActivity.class, checked("2026-12-20", "m2", 100));
		assertTrue(texts(), texts().contains("[linfang]") && !texts().contains("[确认]") && !texts().contains("[删除]"));
		open(CheckListDefinitiveActivity.class, checked("2026-12-20", "m2", 100));
		assertTrue(texts(), texts().contains("[chenming]") && !texts().contains("取消确认"));
	}

	@Test
	public void failedLoadsSayThatAndAListFoundEmptyShowsLaterRecords() throws Exception {
		// No records exist for this date, so the list opens empty; refreshing it later must still
		// show the manual sign-in added below.
		Activity unconfirmed = open(CheckListIndefinitiveActivity.class, checked("2026-12-21", "m2", 50));
		assertTrue(texts(), texts().contains("[无未确认考勤记录]"));
		open(CheckListToLoginActivity.class, checked("2026-12-21", "t7a", 50));
		tap("手动考勤");
		follow(".ManualCheckActivity");
		tap("ib_hour");
		tap("1小时");
		tap("确定");
		tap("ib_minute");
		tap("0分钟");
		tap("确定");
		tap("提交");
		tap(unconfirmed.findViewById(R.id.mpccl_iv_refresh));
		assertTrue(textsOf(unconfirmed), textsOf(unconfirmed).contains("[未确认考勤：1] [linfang]"));
		Activity logoff = open(CheckListToLogoffActivity.class, checked("2026-12-20", "m2", 50));
		// With the server gone, a refresh reports the sign-out timeout in the list, and a fresh
		// sign-in list reports its load failure.
		server.stop();
		tap(logoff.findViewById(R.id.mpccl_iv_refresh));
		assertTrue(texts(), texts().contains("[获取待签出记录超时，请稍候再试]"));
		open(CheckListToLoginActivity.class, checked("2026-12-20", "m2", 50));
		assertTrue(texts(), texts().contains("[获取待签到志愿者失败]"));
	}

	/** Rows bound again (scrolled, then the next page) show their own sign-in time once. */
	@Test
	public void signOutRowsScrolledAndLoadedOnShowTheirOwnSignInTime() throws Exception {
		// 11 volunteers signed in and not out: a full page and one more
		org.json.JSONArray logs = store().getJSONArray("serviceLogs");
		// Ten copies of log 1 with new ids, users and start times 08:10 to 08:19, added to the one
		// already pending, make 11 rows.
		for (int i = 10; i < 20; i++)
			logs.put(new org.json.JSONObject(logs.getJSONObject(1).toString()).put("missionServiceLogId", "lx" + i).put("_userId", "ux" + i)
					.put("_userName", "member" + i).put("_startDatetime", "2026-12-20 08:" + i + ":00"));
		CheckListToLogoffActivity list = open(CheckListToLogoffActivity.class, checked("2026-12-20", "t3", 50));
		// Scrolling to position 10 rebinds recycled rows and brings the load-more footer into
		// view; settle lets the list lay out first.
		list.listView.setSelection(10);
		settle();
		tap("加载更多");
		assertEquals(11, list.items.size());
		assertTrue(texts(), texts().contains("[member19] [2026-12-20] [珠江环保行动] [签到:2026-12-20 08:19]"));
		// A digit directly before "2026-" would mean a rebound row's sign-in time was appended to
		// text already there.
		assertFalse(texts(), java.util.regex.Pattern.compile("\\d2026-").matcher(texts()).find());
	}

	/** A next page that failed comes on the next try. */
	@Test
	public void aPageThatFailedIsAskedForAgain() throws Exception {
		// 11 members of the team to sign in: a full page and one more
		org.json.JSONArray persons = store().getJSONArray("persons");
		// Ten added members of team t3, with the one already there, make 11 to sign in, one more
		// than the first page of 10.
		for (int i = 10; i < 20; i++)
			persons.put(new org.json.JSONObject().put("missionPersonlId", "px" + i).put("mission_id", "m2").put("_userId", "ux" + i)
					.put("userName", "member" + i).put("selection", "1").put("_teamId", "t3"));
		CheckListToLoginActivity list = open(CheckListToLoginActivity.class, checked("2026-12-20", "t3", 50));
		assertEquals(10, list.items.size());
		list.listView.setSelection(10);
		settle();
		// Port 1 on loopback refuses the connection; the finally block restores the test server
		// for the retry and the later tests.
		System.setProperty("volunteer.server", "http://127.0.0.1:1"); // the connection is lost
		try {
			tap("加载更多");
		} finally {
			System.setProperty("volunteer.server", server.url());
		}
		assertEquals(10, list.items.size());
		tap("加载更多");
		assertEquals(11, list.items.size());
		// The retried page holds the eleventh row, index 10, whose getPhone gives member19's
		// userName.
		assertEquals("member19", list.items.get(10).getPhone());
	}
}
