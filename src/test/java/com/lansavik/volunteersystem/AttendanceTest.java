package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Own attendance: sign in and out of a running project within its zone (issue 5); a manager's sign-in of a volunteer. */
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
		// without the project's coordinates no place is checked: the server refuses a sign-out before a sign-in
		Intent noPlace = new Intent(attendance());
		noPlace.removeExtra("latitude");
		open(MyProjectAttendance.class, noPlace);
		assertTrue(texts(), texts().contains("[今天] [签到] [签出]"));
		tap("签出");
		assertEquals("今天还没有签入", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(), texts().contains("[签到] [签出]"));
	}

	@Test
	public void aManagerSignsAFoundVolunteerInAndOut() throws Exception {
		login("manager", "123456");
		VolunteerApplication.userId = "m2";
		Bundle found = new Bundle();
		found.putInt("check_method", 1);
		found.putString("_userName", "chenming");
		found.putString("cn", "440101199505050071");
		found.putString("userId", "u7a");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionResultActivity.class).putExtra("condition", found);
		ConditionResultActivity check = open(ConditionResultActivity.class, intent);
		assertTrue(texts(), texts().contains("[证件号考勤]") && texts().contains("[chenming] [440101199505050071]"));
		tap("mpcc_btn_login");
		assertEquals("签到完成", ShadowToast.getTextOfLatestToast());
		assertTrue(check.isFinishing());
		check = open(ConditionResultActivity.class, intent);
		tap("mpcc_btn_login");
		assertEquals("今天已签入", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isFinishing());
		tap("mpcc_btn_logout");
		assertEquals("签出完成", ShadowToast.getTextOfLatestToast());
	}
}
