/*
 * Fills RegisterActivity through its dialogs: text rows go through edit(), gender through a list
 * confirmed by cdls_btn_ok, and the city through a province, city and district chain. One test
 * reaches the form from the login screen, registers, logs in, and reads the account back from
 * VolunteerApiClient's current user. The other submits after each field and checks that the checks
 * run in a fixed order, ending with the server refusing a taken name.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.VolunteerApiClient;
import com.lansavik.volunteersystem.model.ManagerInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** RegisterActivity: the form filled through its dialogs, its checks, and the registration on the server (issue 4). */
public class RegisterTest extends ScreenTestBase {

	/**
	 * Submits and requires that exact toast to be the latest one.
	 */
	private static void submitGives(String toast) throws InterruptedException {
		tap("btn_submit");
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registeredAccountLogsIn() throws Exception {
		// The action "change" is the same one login() uses to open the login form.
		open(LoginActivity.class, new Intent("change"));
		tap("注册新用户");
		assertEquals(".RegisterActivity", next());
		RegisterActivity form = open(RegisterActivity.class, null);
		edit("ib_noc", "440101199505050055");
		edit("ib_name", "小明");
		edit("ib_password", "abc123");
		edit("ib_passwordConfirmed", "abc123");
		tap("ib_gender");
		tap("男");
		tap("cdls_btn_ok");
		edit("ib_email", "xm@example.org");
		edit("ib_phoneNumber", "13900000003");
		tap("ib_city");
		tap("广东省");
		tap("广州市");
		tap("天河区");
		tap("cdls_btn_ok");
		submitGives("注册成功");
		assertTrue(form.isFinishing());
		// Logging in with the new account proves that the server stored it.
		login("小明", "abc123");
		ManagerInfo user = VolunteerApiClient.getInstance().currentUser();
		// The name reads back through getDepartment, male as gender code 1, the district through
		// getAddress and the phone through getAvatar.
		assertEquals("小明", user.getDepartment());
		assertEquals(1, user.getGenderCode());
		assertEquals("天河区", user.getAddress());
		assertEquals("13900000003", user.getAvatar());
	}

	@Test
	public void eachMissingOrWrongFieldGivesItsToastAndATakenNameIsRefused() throws Exception {
		RegisterActivity form = open(RegisterActivity.class, null);
		// The checks run in this order: ID number, name, password, confirmation, email, phone
		// length, city, and then the server's check of the name.
		submitGives("证件号码不能为空");
		edit("ib_noc", "440101199505050055");
		submitGives("名字不能为空");
		edit("ib_name", "volunteer");
		submitGives("密码不能为空");
		edit("ib_password", "abc123");
		submitGives("两次输入密码不一致"); // the confirmation never opened
		edit("ib_passwordConfirmed", "abc124");
		submitGives("两次输入密码不一致");
		edit("ib_passwordConfirmed", "abc123");
		submitGives("邮箱不能为空");
		edit("ib_email", "v@example.org");
		// Ten digits fails the eleven-digit length rule.
		edit("ib_phoneNumber", "1390000000");
		submitGives("手机号码的长度必须为11位");
		edit("ib_phoneNumber", "13900000004");
		submitGives("所在城市不能为空");
		tap("ib_city");
		tap("湖南省");
		tap("长沙市");
		// Confirming after a city, with no district picked, is accepted and shows the city.
		tap("cdls_btn_ok");
		assertEquals("长沙市", ((TextView) find("ib_cCity")).getText().toString());
		// The name "volunteer" already exists on the server, so the form stays open.
		submitGives("该用户名已注册");
		assertFalse(form.isFinishing());
	}
}
