package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Own attendance: sign in and out of a running project within its zone (issue 5). */
public class AttendanceTest extends ScreenTestBase {

	@After
	public void noLocation() {
		System.clearProperty("volunteer.location.lat");
		System.clearProperty("volunteer.location.lng");
	}

	/** My attendance for the running project, opened from its row in my doing projects. */
	private static Intent attendance() throws Exception {
		open(MyProjectListActivity.class, new Intent(RuntimeEnvironment.getApplication().getString(R.string.project_doing_title)));
		tap("考勤");
		Intent intent = CommonProjectTest.started();
		open(MyProjectAttendance.class, intent);
		return intent;
	}

	@Test
	public void signInAndOutNearTheProject() throws Exception {
		// about 150 m from 珠江环保行动
		System.setProperty("volunteer.location.lat", "23.1150");
		System.setProperty("volunteer.location.lng", "113.3240");
		login("volunteer", "123456");
		MyProjectTest.enrol("m2");
		attendance();
		assertTrue(texts(), texts().contains("[我的考勤] [今天] [签到] [签出]"));
		tap("签到");
		assertEquals("成功签入", ShadowToast.getTextOfLatestToast());
		attendance();
		assertTrue(texts(), texts().matches(".*\\[今天\\] \\[签入：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\] \\[签出\\] \\[ 未确认\\].*"));
		tap("签出");
		assertEquals("成功签出", ShadowToast.getTextOfLatestToast());
		attendance();
		assertTrue(texts(), texts().matches(".*\\[签入：[-0-9 :]+\\] \\[签出：[-0-9 :]+\\] \\[ 未确认\\].*"));
	}

	@Test
	public void farFromTheProjectOrWithoutSignInNothingIsRecorded() throws Exception {
		login("volunteer", "123456");
		MyProjectTest.enrol("m2");
		// the location stand-in's own place (Beijing)
		attendance();
		tap("签到");
		assertEquals("请在指定的举办地点内签到!", ShadowToast.getTextOfLatestToast());
		// near it, the server refuses a sign-out before a sign-in
		System.setProperty("volunteer.location.lat", "23.1150");
		System.setProperty("volunteer.location.lng", "113.3240");
		tap("签出");
		assertEquals("今天还没有签入", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[今天] [签到] [签出]"));
	}
}
