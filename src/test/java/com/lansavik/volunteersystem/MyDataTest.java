/*
 * Checks the My data screen and its editor against the test server: showing the profile, editing
 * fields through single-value dialogs, changing the city and the password, and refusing empty or
 * mismatched input. Tests sign in, open MyDataActivity and then start MyDataModifyActivity as a
 * separate controller. returnTo hands the editor's result back so the first screen can react. Some
 * tests log in again or read the server store to prove a change was kept and not only shown. The
 * After method resets StrictMode because the editor installs a policy that outlives a test.
 */
package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.MicroblogTest.returnTo;
import static com.lansavik.volunteersystem.MicroblogTest.signIn;
import static com.lansavik.volunteersystem.MicroblogTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My data (MyDataActivity) and its editor (MyDataModifyActivity). */
public class MyDataTest extends ScreenTestBase {

	/** MyDataModifyActivity sets a process-wide StrictMode policy that ends the process on a leaked SQLite object: a new start has none. */
	@After
	public void laxStrictMode() {
		// Both policies are reset to LAX, so the next test starts with no penalty from the
		// editor's policy.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}

	/** Opens a row's edit dialog and types the value. */
	private static void fill(String row, String value) throws InterruptedException {
		// Every editable row opens the same text dialog, so one helper serves name, email, phone
		// and the three password rows; an empty value is typed as is for the refusal checks.
		tap(row);
		((TextView) find("rg_dlet_et_text")).setText(value);
		tap("rg_dlet_btn_ok");
	}

	@Test
	public void profileWithHeadImageRankAndRecordCount() throws Exception {
		signIn("volunteer", "123456");
		MyDataActivity data = open(MyDataActivity.class, new Intent());
		// The joined screen text is also passed as the assertion message, so a failure shows what
		// the screen held.
		String shown = texts();
		assertTrue(shown, shown.contains("[volunteer@example.org]") && shown.contains("[13800000002]") && shown.contains("[女]"));
		assertTrue(shown, shown.contains("[36小时]") && shown.contains("第1名"));
		assertTrue(shown, shown.contains("(24)"));
		assertNotNull(((ImageView) data.findViewById(R.id.md_iv_head)).getDrawable());
		// dispatchKeyEvent must return false for a volume key, so the system still handles it.
		assertFalse(data.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // left to the phone
	}

	@Test
	public void changedProfileShowsInMyData() throws Exception {
		signIn("volunteer", "123456");
		MyDataActivity data = open(MyDataActivity.class, new Intent());
		tap("top_btn_right");
		// The edit button starts the editor for a result; Robolectric does not launch that intent,
		// so the test starts the editor itself on the next line.
		assertEquals(".MyDataModifyActivity", shadowOf(data).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
		ActivityController<MyDataModifyActivity> modify = start(MyDataModifyActivity.class, new Intent());
		fill("mdm_rl_name", "小王");
		fill("mdm_rl_email", "wang@example.org");
		tap("mdm_rl_gender");
		// Gender is chosen in a radio dialog and only applied by its OK button.
		tap("男");
		tap("rg_dlrg_btn_ok");
		tap("提交");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Gives the editor's result back to My data, which must show the new values without a new
		// login.
		returnTo(data, modify, 0);
		String shown = texts();
		assertTrue(shown, shown.contains("[小王]") && shown.contains("[wang@example.org]") && shown.contains("[男]"));
		// the server keeps it: a new login reads it back
		signIn("volunteer", "123456");
		open(MyDataActivity.class, new Intent());
		shown = texts();
		assertTrue(shown, shown.contains("[小王]") && shown.contains("[男]"));
	}

	@Test
	public void aCityChangeAwaitsApprovalThenMyDataSendsTheUserToLogInAgain() throws Exception {
		signIn("volunteer", "123456");
		ActivityController<MyDataActivity> data = start(MyDataActivity.class, new Intent());
		ActivityController<MyDataModifyActivity> modify = start(MyDataModifyActivity.class, new Intent());
		// My data is paused and stopped as if covered by the editor, so the restart below runs the
		// path that reacts to the pending city change.
		data.pause().stop();
		tap("mdm_rl_workUnit");
		tap("广东省");
		tap("深圳市");
		tap("cdls_btn_ok");
		// Only the city name shows in the work unit row after confirming the tree pick.
		assertEquals("深圳市", ((TextView) find("mdm_tv_cWorkUnit")).getText().toString());
		tap("提交");
		assertEquals("修改成功，请耐心等待审批结果", ShadowToast.getTextOfLatestToast());
		assertTrue(modify.get().isFinishing());
		// After a city change that awaits approval, restarting My data must start the login screen
		// and finish itself.
		data.restart();
		assertEquals(".LoginActivity", next());
		assertTrue(data.get().isFinishing());
		signIn("volunteer", "123456");
		open(MyDataActivity.class, new Intent());
		assertTrue(texts(), texts().contains("[深圳市]"));
	}

	@Test
	public void eachEmptyFieldAndAWrongPasswordAreRefused() throws Exception {
		signIn("volunteer", "123456");
		open(MyDataModifyActivity.class, new Intent());
		// Each triple is the row to clear, the view holding its current value and the expected
		// toast; the old value is restored after each check, so only one field is empty at a time.
		String[][] checks = { { "mdm_rl_name", "mdm_tv_cName", "姓名不能为空" }, { "mdm_rl_email", "mdm_tv_cEmail", "邮箱不能为空" },
				{ "mdm_rl_phoneNumber", "mdm_tv_cPhoneNumber", "手机号码不能为空" } };
		for (String[] check : checks) {
			String before = ((TextView) find(check[1])).getText().toString();
			fill(check[0], "");
			tap("提交");
			assertEquals(check[2], ShadowToast.getTextOfLatestToast());
			fill(check[0], before);
		}
		// With every password empty the first refusal appears; a confirmation that differs from
		// the new password gets the confirm message, and a wrong old password with matching new
		// ones passes these checks but fails as a whole.
		tap("修改密码");
		tap("提交");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		fill("mdm_rl_oldPassword", "123456");
		fill("mdm_rl_newPassword", "654321");
		fill("mdm_rl_newPasswordConfirm", "654320");
		tap("提交");
		assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
		fill("mdm_rl_oldPassword", "111111");
		fill("mdm_rl_newPasswordConfirm", "654321");
		tap("提交");
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		signIn("volunteer", "123456");
		MyDataActivity data = open(MyDataActivity.class, new Intent());
		tap("top_btn_right");
		ActivityController<MyDataModifyActivity> modify = start(MyDataModifyActivity.class, new Intent());
		// After a successful password change, returning to My data finishes it and starts the
		// login screen with the change action, where only the new password is expected to work.
		tap("基本资料");
		tap("修改密码");
		fill("mdm_rl_oldPassword", "123456");
		fill("mdm_rl_newPassword", "654321");
		fill("mdm_rl_newPasswordConfirm", "654321");
		tap("提交");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnTo(data, modify, 0);
		assertTrue(data.isFinishing());
		Intent again = shadowOf(data).getNextStartedActivity();
		assertEquals("change", again.getAction());
		signIn("volunteer", "654321");
	}

	@Test
	public void aCancelledGenderIsNotSent() throws Exception {
		signIn("volunteer", "123456");
		open(MyDataModifyActivity.class, new Intent());
		// Choosing male and then cancelling must leave both the shown gender and the stored value
		// unchanged.
		tap("mdm_rl_gender");
		tap("男");
		tap("rg_dlrg_btn_cancel");
		assertEquals("女", ((TextView) find("mdm_tv_cGender")).getText().toString());
		tap("提交");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Reads the server store directly; the volunteer account's gender must still be stored as
		// 2, the number behind the female label shown above.
		org.json.JSONArray users = store().getJSONArray("users");
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).getString("account").equals("volunteer"))
				assertEquals(2, users.getJSONObject(i).getInt("gender"));
	}
}
