/*
 * Walks a volunteer through a project's details: enrolling from the common project list, opening
 * the schedule, then cancelling from the list of projects to do. The details screen reports the
 * cancel through its result intent, which the test hands back to the list with receiveResult so
 * the list reloads. A second test shows that a cancel by a volunteer already hired is refused and
 * the result code stays unset.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A project's details: enrol, cancel the enrolment, refresh, its schedules (issue 5). */
public class ProjectDetailsTest extends ScreenTestBase {

	@Test
	public void enrolThenCancelFromMyProjectsToDo() throws Exception {
		login("volunteer", "123456");
		open(CommonProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonProjectActivity.class));
		tap("社区敬老服务");
		// Opens the details with the intent that the tap on the list row started, so the same
		// extras arrive.
		open(MyProjectDetailsActivity.class, CommonProjectTest.started());
		assertTrue(texts(), texts().contains("[社区敬老服务] [项目时间：2026-12-01至2027-01-31] [报名截止：2027-01-15] [举办地点：天河社区中心]"));
		tap("报名");
		tap("确定");
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		tap("查看排班");
		assertEquals(".ViewScheduleActivity", next());
		// the enrolment, from my projects to do: cancel it there
		String toDo = RuntimeEnvironment.getApplication().getString(R.string.project_preo_title);
		MyProjectListActivity list = open(MyProjectListActivity.class, new Intent(toDo));
		tap("社区敬老服务");
		Intent request = CommonProjectTest.started();
		MyProjectDetailsActivity details = open(MyProjectDetailsActivity.class, request);
		tap("刷新");
		tap("取消报名");
		tap("确定");
		assertEquals("成功取消报名", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[报名]"));
		// isJoind must be 0 after a cancel; -1 is only the default if the extra is missing.
		assertEquals(0, shadowOf(details).getResultIntent().getIntExtra("isJoind", -1));
		tap("top_btn_left");
		assertTrue(details.isFinishing());
		// back in the list, which reloads: nothing left to do
		shadowOf(list).receiveResult(request, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
		// The list gets the details' result as if it had returned, and after settling it shows the
		// empty message because its only enrolment is gone.
		settle();
		assertTrue(find(list.getWindow().getDecorView(), "暂无项目") != null);
	}

	@Test
	public void aHiredVolunteerCannotCancel() throws Exception {
		login("u63", "123456");
		MyProjectDetailsActivity details = open(MyProjectDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MyProjectDetailsActivity.class).putExtra("mission_id", "m1").putExtra("isAllowJoin", true));
		tap("取消报名");
		tap("确定");
		assertEquals("你已被录用，不能取消报名", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[取消报名]"));
		// A refused cancel leaves the result code at RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
	}
}
