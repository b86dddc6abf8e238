/*
 * Tests the project search form and its result list: picking a type and an area, the start and end
 * date checks, a keyword with no match, paging with load more, and enrolling from the list or from
 * a project's details. The form's search button starts the result activity, and each test takes
 * that intent and opens it by hand. Some tests change the server store first, by adding missions
 * or emptying the types, so the form meets the case under test.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search form, its results, joining from the list and a project's details from there (issue 5). */
public class ProjectSearchTest extends ScreenTestBase {

	/**
	 * Each search starts from a new form opened with an explicit intent.
	 */
	private static void search() throws Exception {
		open(ProjectSearchingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProjectSearchingActivity.class));
	}

	@Test
	public void aVolunteerSearchesByTypeAndAreaAndJoinsFromTheList() throws Exception {
		login("volunteer", "123456");
		search();
		tap("ps_ib_top");
		tap("大型活动");
		tap("确定");
		tap("ps_ib_area");
		tap("湖南省");
		tap("长沙市");
		tap("cdls_btn_ok");
		tap("ps_btn_searching");
		Intent results = CommonProjectTest.started();
		// The picked type is sent as an id string, here 2.
		assertEquals("2", results.getStringExtra("missionType"));
		open(ProjectSearchingResultActivity.class, results);
		assertTrue(texts(), texts().contains("[长沙马拉松志愿者] [审批通过] [2027/03/01~2027/03/02] [赛道补给与引导。] [报名]"));
		// A project outside the picked type and area must be left out of the results.
		assertFalse(texts().contains("社区敬老服务"));
		tap("报名");
		tap("确定");
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		// After enrolling, the row's button turns to the enrolled label, and the project appears
		// among those to do, with dashes in its dates instead of slashes.
		assertTrue(texts(), texts().contains("[已报名]"));
		// the enrolment is one of my projects to do
		open(MyProjectListActivity.class, new Intent(RuntimeEnvironment.getApplication().getString(R.string.project_preo_title)));
		assertTrue(texts(), texts().contains("[长沙马拉松志愿者] [2027-03-01~2027-03-02] [招募中]"));
	}

	@Test
	public void loadMoreShowsTheNextResults() throws Exception {
		JSONArray missions = store().getJSONArray("missions");
		// Copies the first mission 21 times under new ids and subjects; the first page holds 20,
		// and load more raises it to 23, the 21 copies plus two original missions that also match.
		for (int i = 1; i <= 21; i++)
			missions.put(new JSONObject(missions.getJSONObject(0).toString()).put("mission_id", "mx" + i).put("subject", "项目" + i));
		login("volunteer", "123456");
		search();
		tap("ps_btn_searching");
		ProjectSearchingResultActivity results = open(ProjectSearchingResultActivity.class, CommonProjectTest.started());
		assertEquals(20, results.projects.size());
		// Position 20 is the first past the 20 rows, so selecting it brings the load more footer
		// into view before it is tapped.
		results.projectList.setSelection(20); // a user scrolls down to the footer
		settle();
		tap("加载更多");
		assertEquals(23, results.projects.size());
	}

	@Test
	public void theDateChecksAndAFruitlessSearch() throws Exception {
		login("volunteer", "123456");
		search();
		tap("ps_ib_endTime");
		// Confirming the end date dialog unchanged takes the picker's current date, written with
		// one or two digit month and day.
		tap("cdld_btn_ok");
		String today = ((android.widget.TextView) find("ps_ib_cEndTime")).getText().toString();
		assertTrue(today, today.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
		// a start after the end is refused and cleared
		tap("ps_ib_startTime");
		((android.widget.DatePicker) find("cdld_dp_date")).updateDate(2099, 0, 1);
		// A start in 2099 is after the end, so it is refused and the start field emptied;
		// updateDate takes a 0-based month, so 2000, 0, 1 shows as 2000-1-1.
		tap("cdld_btn_ok");
		assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((android.widget.TextView) find("ps_ib_cStartTime")).getText().toString());
		tap("ps_ib_startTime");
		((android.widget.DatePicker) find("cdld_dp_date")).updateDate(2000, 0, 1);
		tap("cdld_btn_ok");
		assertEquals("2000-1-1", ((android.widget.TextView) find("ps_ib_cStartTime")).getText().toString());
		((android.widget.TextView) find("ps_et_keyWords")).setText("无此项目");
		// The keyword matches no project, so the result list shows its empty message.
		tap("ps_btn_searching");
		open(ProjectSearchingResultActivity.class, CommonProjectTest.started());
		assertTrue(texts(), texts().contains("[没有找到符合条件的项目]"));
	}

	@Test
	public void joiningAProjectThatStoppedRecruitingShowsTheServersRefusal() throws Exception {
		login("volunteer", "123456");
		search();
		tap("ps_ib_area");
		tap("广东省");
		tap("深圳市");
		tap("cdls_btn_ok");
		tap("ps_btn_searching");
		open(ProjectSearchingResultActivity.class, CommonProjectTest.started());
		// an ended project: its state, no enrol button in the list
		assertTrue(texts(), texts().contains("[深圳湾观鸟导赏] [执行完成]"));
		// An ended project lists its state and no enrol button, yet its details still allow
		// enrolling; the server's refusal is shown as a toast and the enrol button stays.
		assertFalse(texts().contains("[报名]"));
		tap("深圳湾观鸟导赏");
		Intent details = CommonProjectTest.started();
		assertTrue(details.getBooleanExtra("isAllowJoin", false));
		open(MyProjectDetailsActivity.class, details);
		tap("报名");
		tap("确定");
		assertEquals("该项目已停止招募", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[报名]"));
	}

	/** Without project types on the server, each tap on the type row says so. */
	@Test
	public void withoutProjectTypesEachTapSaysSo() throws Exception {
		// With an empty type array each tap fails; two taps must give two toasts, so no tap is
		// skipped after the first failure.
		store().put("missionTypes", new JSONArray());
		search();
		tap("ps_ib_top");
		tap("ps_ib_top");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("获取项目类型失败", ShadowToast.getTextOfLatestToast());
	}

	/** A volume key on the search form is left to the phone. */
	@Test
	public void aVolumeKeyIsLeftToThePhone() throws Exception {
		ProjectSearchingActivity form = open(ProjectSearchingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProjectSearchingActivity.class));
		// Both the down and the up event of a volume key must return false.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			assertFalse(form.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
