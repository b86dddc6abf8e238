/*
 * Covers a managed project's three recruit lists: all applicants, the unconfirmed and the
 * confirmed. recruitOf logs in as manager and follows the recruit link on the project's row.
 * switchTo taps the title's pop-up and returns the intent of the list it starts. Each test opens
 * that intent by hand, then hires or deletes and checks the toast, the count and the rows shown.
 * The last tests cover a stale list refused by the server and an ended project whose lists have no
 * action buttons.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recruit lists of a project: all applicants, the unconfirmed and the confirmed (issue 6, J8 to J14). */
public class RecruitListTest extends ScreenTestBase {

	/** Opens the manager's projects and taps the recruit button of the project's row; returns the entered list's intent. */
	static Intent recruitOf(String subject) throws InterruptedException {
		login("manager", "123456");
		ManageProjectActivity projects = open(ManageProjectActivity.class, new Intent());
		// Two parents up from the subject's text view is taken as the project's row, and the
		// recruit link is looked up there; this depends on the row layout's nesting.
		tap(((View) find(subject).getParent().getParent()).findViewById(R.id.mpi_tv_recruit));
		Intent entered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RecruitListEnteredActivity.class.getName(), entered.getComponent().getClassName());
		projects.finish();
		return entered;
	}

	/** Taps the title and the pop-up's choice; returns the started list's intent. */
	static Intent switchTo(String choice) throws InterruptedException {
		tap("mprrl_ll_title");
		tap(choice);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aHiredApplicantShowsInTheConfirmedList() throws Exception {
		RecruitListEnteredActivity entered = open(RecruitListEnteredActivity.class, recruitOf("社区敬老服务"));
		// The first applicant row carries the first hire and delete buttons, so tapping by label
		// acts on that applicant.
		assertTrue(texts().contains("[志愿者人数：4] [张小明] [性别：男] [未录用] [13900000061] [录用] [删除] [李小红]"));
		tap("录用");
		assertEquals("录用志愿者成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("[张小明] [性别：男] [已录用] [13900000061] [删除] [李小红]"));
		// Switching through the title's pop-up finishes the current list.
		Intent confirmed = switchTo("pw_tv_confirmed");
		assertTrue(entered.isFinishing());
		open(RecruitListConfirmedActivity.class, confirmed);
		// The confirmed list now counts three, including the one just hired, and its rows have
		// only a delete button.
		assertEquals(" [返回] [  已确认  ] [添加] [志愿者人数：3] [张小明] [性别：男] [13900000061] [删除] [王小刚] [性别：男] [13900000063] [删除]"
				+ " [赵小军] [性别：男] [13900000064] [删除]", texts());
	}

	@Test
	public void eachListDeletesAndTheUnconfirmedListHiresUntilItIsEmpty() throws Exception {
		open(RecruitListEnteredActivity.class, recruitOf("社区敬老服务"));
		// Deleting from the full list removes the first applicant and lowers the count from 4 to
		// 3.
		tap("删除");
		assertEquals("删除志愿者成功", ShadowToast.getTextOfLatestToast());
		assertFalse(texts().contains("张小明"));
		assertTrue(texts().contains("[志愿者人数：3] [李小红]"));

		open(RecruitListUnconfirmedActivity.class, switchTo("pw_tv_unconfirmed"));
		assertTrue(texts().contains("[  未确认  ] [添加] [志愿者人数：1] [李小红] [性别：女] [13900000062] [录用] [删除]"));
		tap("录用");
		assertEquals("录用志愿者成功", ShadowToast.getTextOfLatestToast());
		// Hiring the only unconfirmed applicant empties that list and shows its empty message.
		assertTrue(texts().contains("[志愿者人数：0] [未确认列表为空]"));

		open(RecruitListConfirmedActivity.class, switchTo("pw_tv_confirmed"));
		// The confirmed list holds three; deleting its first row leaves 2.
		assertTrue(texts().contains("[志愿者人数：3] [李小红]"));
		tap("删除");
		assertEquals("删除志愿者成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("[志愿者人数：2] [王小刚]"));
		assertFalse(texts().contains("李小红"));
	}

	@Test
	public void aRecordGoneMeanwhileShowsTheRefusalAndTheRowStays() throws Exception {
		Intent intent = recruitOf("社区敬老服务");
		RecruitListEnteredActivity stale = open(RecruitListEnteredActivity.class, intent);
		// the same applicant deleted from another screen
		open(RecruitListUnconfirmedActivity.class, new Intent(intent).setClass(stale, RecruitListUnconfirmedActivity.class));
		tap("删除");
		// The hire link is tapped through the stale list's own first row.
		tap(stale.listView.getChildAt(0).findViewById(R.id.mprrlei_tv_recurit));
		assertEquals("该报名记录不存在", ShadowToast.getTextOfLatestToast());
		// Only the stale screen's views are collected; its refused row must still read as not
		// hired.
		StringBuilder shown = new StringBuilder();
		collect(stale.getWindow().getDecorView(), shown);
		assertTrue(shown.toString().contains("[张小明] [性别：男] [未录用]"));
	}

	@Test
	public void anEndedProjectsListsAreReadOnlyAndAnEmptyListSaysSo() throws Exception {
		// An ended project's lists show counts and states but no buttons, and the empty
		// unconfirmed list shows its empty message.
		open(RecruitListEnteredActivity.class, recruitOf("深圳湾观鸟导赏"));
		assertEquals(" [返回] [  已报名  ] [志愿者人数：1] [张小明] [性别：男] [已录用] [13900000061]", texts());
		open(RecruitListUnconfirmedActivity.class, switchTo("pw_tv_unconfirmed"));
		assertEquals(" [返回] [  未确认  ] [志愿者人数：0] [无未确认志愿者]", texts());
	}
}
