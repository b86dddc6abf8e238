package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My projects: the profile and the counts, the lists they open, the list as a picker (issue 5). */
public class MyProjectTest extends ScreenTestBase {

	/** Enrols the logged-in user in the project through its details, as from the home tab's list. */
	static void enrol(String missionId) throws Exception {
		open(MyProjectDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProjectDetailsActivity.class)
				.putExtra("mission_id", missionId).putExtra("isAllowJoin", true));
		tap("报名");
		tap("确定");
	}

	@Test
	public void theProfileAndCountsOpenTheListsOfMyProjects() throws Exception {
		login("volunteer", "123456");
		enrol("m2");
		open(MyProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProjectActivity.class));
		assertTrue(texts(), texts().contains("[volunteer] [V值：1] [积分：30] [36小时] [进行中的项目] [1] [未开始的项目] [0] [已完成的项目] [0]"));
		tap("mp_rl_doing");
		Intent doing = CommonProjectTest.started();
		MyProjectListActivity list = open(MyProjectListActivity.class, doing);
		assertTrue(texts(), texts().contains("[正在进行的项目] [珠江环保行动] [2026-12-10~2027-02-28] [进行中] [考勤]"));
		// a volume key leaves the list open
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			windows().get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(list.isFinishing());
		tap("珠江环保行动");
		Intent details = CommonProjectTest.started();
		assertEquals("m2", details.getStringExtra("mission_id"));
		open(MyProjectDetailsActivity.class, details);
		// from the doing list: no enrolling nor cancelling
		assertTrue(texts(), texts().contains("[项目状态：任务执行中]"));
		assertTrue(texts(), !texts().contains("取消报名") && !texts().contains("[报名]"));
	}

	@Test
	public void doneProjectsAreCountedAndThePickerReturnsTheChosenProject() throws Exception {
		login("u61", "123456");
		MyProjectActivity mine = open(MyProjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProjectActivity.class));
		assertTrue(texts(), texts().contains("[进行中的项目] [0] [未开始的项目] [1] [已完成的项目] [1]"));
		tap("mp_rl_done");
		open(MyProjectListActivity.class, CommonProjectTest.started());
		assertTrue(texts(), texts().contains("[已完成的项目] [深圳湾观鸟导赏]"));
		// the microblog's picker: no action, a tap hands the project back
		login("chenming", "123456");
		MyProjectListActivity picker = open(MyProjectListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProjectListActivity.class));
		tap("珠江环保行动");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("m2", shadowOf(picker).getResultIntent().getStringExtra("mission_id"));
		assertEquals("23.1140", shadowOf(picker).getResultIntent().getStringExtra("latitude"));
		// a user without projects: the picker closes at once
		login("volunteer", "123456");
		picker = open(MyProjectListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProjectListActivity.class));
		assertTrue(picker.isFinishing());
		assertEquals(null, shadowOf(picker).getResultIntent().getExtras());
	}
}
