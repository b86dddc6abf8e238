/*
 * Drives the manager's attendance check screen: it logs in, opens the managed project list, taps a
 * project's check link and follows the started intent into ManageProjectCheckActivity. The tests
 * pick a date through the date dialog and a team through a tree walked level by level. They check
 * the toasts that refuse a missing or out-of-range choice and the list that the search opens. The
 * static helpers act on whatever screen was opened last, so the order of calls in each test
 * matters.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.VolunteerApiClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ManageProjectCheckActivity (issue 7): the project's team tree, the date within the project, the search. */
public class ProjectCheckTest extends ScreenTestBase {

	/** Opens the activity that the app started last, with the app's intent. */
	static Activity follow(String name) throws Exception {
		// Takes the next intent from the application's queue, checks its short class name and
		// opens that class with the same intent so its extras reach it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(name, intent.getComponent().getShortClassName());
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** The manager's check link on the project's row of the project list. */
	static Activity checkScreen(String subject) throws Exception {
		// Logs in through the form as manager, with the "change" action so the form is shown
		// instead of an automatic login.
		open(LoginActivity.class, new Intent("change"));
		((TextView) find("lg_et_account")).setText("manager");
		((TextView) find("lg_et_password")).setText("123456");
		tap("lg_btn_login");
		// a cold start's first log-in may take longer than one settle
		for (int i = 0; i < 5 && VolunteerApiClient.getInstance().currentUser() == null; i++)
			settle();
		// The loop above settles up to five times while no user is set; this settle runs once more
		// after it.
		settle();
		open(ManageProjectActivity.class, new Intent());
		// Climbs from the matching text view to the view that is a direct child of the ListView,
		// so the check link is looked up in that project's row only.
		View row = find(subject);
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		tap(find(row, "mpi_tv_check"));
		return follow(".ManageProjectCheckActivity");
	}

	/**
	 * The month is passed 1-based and converted to DatePicker's 0-based month; for example 2026,
	 * 12, 21 becomes updateDate(2026, 11, 21).
	 */
	static void pickDate(int y, int m, int d) throws Exception {
		tap("mprr_rl_date");
		((DatePicker) find("dld_dp_datePicker")).updateDate(y, m - 1, d);
		tap("确定");
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void searchOpensTheToSignInListOfTheDateAndTheTeamPickedInTheTree() throws Exception {
		checkScreen("珠江环保行动");
		// A search with no date is refused first, and one with a date but no team next, so the
		// date is checked before the team.
		tap("查询");
		assertEquals("请选择考勤日期", toast());
		pickDate(2026, 12, 21);
		assertEquals("2026-12-21", ((TextView) find("mprr_tv_cDate")).getText().toString());
		tap("查询");
		assertEquals("请选择考勤队伍", toast());
		// The tree offers a next-level button until a leaf team is reached; at the leaf the button
		// is gone and OK takes that team.
		tap("mprr_rl_teamName");
		tap("珠江环保行动");
		tap("下一级");
		tap("江边一队");
		tap("下一级");
		tap("江边一队甲班");
		assertFalse(texts().contains("下一级"));
		tap("确定");
		assertEquals("江边一队甲班", ((TextView) find("mprr_tv_cTeamName")).getText().toString());
		tap("查询");
		Activity list = follow(".CheckListToLoginActivity");
		// The list opens with an int extra of 50 and must show only the picked team's volunteer,
		// not those of its parent teams.
		assertEquals(50, list.getIntent().getIntExtra("FUCKYOU", 0));
		// the team's one volunteer, none of its parent team's
		assertEquals(" [返回] [  待签到  ] [待签到：1] [linfang] [2026-12-21] [珠江环保行动] [手动考勤]", texts());
	}

	@Test
	public void datesOutsideTheProjectMoveToItsEndsAndNoTeamsNoTree() throws Exception {
		Activity check = checkScreen("珠江环保行动");
		// A date before the project start is replaced by the start, 2026-12-10, and one after the
		// end by the end; checkDate is written without zero padding, as in 2027-2-28.
		pickDate(2026, 11, 30);
		assertEquals("选择的日期不合理,默认项目开始时间!", toast());
		assertEquals("2026-12-10", ((TextView) find("mprr_tv_cDate")).getText().toString());
		pickDate(2027, 3, 1);
		assertEquals("选择的日期不合理,默认项目结束时间!", toast());
		assertEquals("2027-2-28", VolunteerApplication.checkDate);
		// With the server stopped, opening the team tree fails with a toast and the row keeps its
		// placeholder label.
		server.stop();
		open(ManageProjectCheckActivity.class, check.getIntent());
		tap("mprr_rl_teamName");
		assertEquals("获取考勤队伍失败", toast());
		assertTrue(texts().contains("考勤队伍"));
	}
}
