package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.ProjectCheckTest.follow;
import static com.lansavik.volunteersystem.ProjectCheckTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** CNCheckActivity (issue 7): a volunteer of the team found by certificate number, then signed in. */
public class CNCheckTest extends ScreenTestBase {

	void search(CNCheckActivity check, String number) throws Exception {
		((TextView) find("mpccn_et_number")).setText(number);
		tap("搜索");
		// the search's watch looks once a second (a cold start's first request may take longer)
		for (int i = 0; i < 5 && check.progressDialog.isShowing(); i++)
			settle();
	}

	@Test
	public void aTeamVolunteerFoundByCertificateNumberIsSignedIn() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		CNCheckActivity check = open(CNCheckActivity.class, CheckListTest.checked(today, "t3", 50));
		search(check, "440101199707070073");
		follow(".ConditionResultActivity");
		assertEquals("证件号考勤", ((TextView) find("top_title")).getText().toString());
		assertTrue(texts(), texts().contains("[zhaolei] [440101199707070073]"));
		tap("签到");
		assertEquals("签到完成", toast());
		open(CheckListToLogoffActivity.class, CheckListTest.checked(today, "t3", 50));
		assertTrue(texts(), texts().contains("[待签出：1] [zhaolei]"));
		// one sign-in a day; then the sign-out
		search(open(CNCheckActivity.class, CheckListTest.checked(today, "t3", 50)), "440101199707070073");
		follow(".ConditionResultActivity");
		tap("签到");
		assertEquals("今天已签入", toast());
		tap("签出");
		assertEquals("签出完成", toast());
	}

	@Test
	public void anEmptyWrongOrOtherTeamsNumberFindsNoOne() throws Exception {
		CNCheckActivity check = open(CNCheckActivity.class, CheckListTest.checked("2026-12-20", "t7a", 50));
		tap("搜索");
		assertEquals("证件号不能为空", toast());
		search(check, "440101000000000000");
		assertEquals("证件号错误", toast());
		// chenming is in the parent team, not in this one
		search(check, "440101199505050071");
		assertEquals("证件号错误", toast());
		search(check, "440101199606060072");
		assertEquals(".ConditionResultActivity", next());
	}
}
