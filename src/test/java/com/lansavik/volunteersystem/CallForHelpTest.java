/*
 * Tests CallForHelpActivity through the base class's open, tap, edit and texts helpers, and reads
 * the stored request back through store(). fill is shared by both tests. It walks the form's
 * required fields in order, filling text rows directly and dialog rows by opening and confirming
 * the dialog. When asked, it first checks the toast that submit gives for each field still
 * missing.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** CallForHelpActivity: the form through its dialogs, its required fields, and the stored request (issue 4). */
public class CallForHelpTest extends ScreenTestBase {

	/** Fills the required fields in the form's order; before each, submit names the one missing, when toasts is set. */
	private static void fill(boolean toasts) throws InterruptedException {
		// Each step is {field label, view id, value}; a value ending in _btn_ok is the dialog's
		// confirm button to tap instead of text to type.
		String[][] steps = { { "求助人", "cfh_rl_applicant", "张三" }, { "联系电话", "cfh_rl_phone", "13900001111" },
				{ "所需人数", "cfh_rl_volunteerNumber", "3" }, { "服务日期", "ib_serviceDate", "cdld_btn_ok" },
				{ "服务时间", "ib_serviceTime", "cdlt_btn_ok" }, { "求助类型", "cfh_rl_toh", "dlsc_btn_ok" },
				{ "求助地点", "cfh_rl_where", "天河公园东门" }, { "详细地址", "cfh_rl_detail", "东门售票处旁" },
				{ "求助内容", "cfh_rl_what", "老人摔倒，需要担架" } };
		for (String[] step : steps) {
			// Submitting before each field is filled must name that field, so the table's order
			// has to match the order in which the form checks its fields.
			if (toasts) {
				tap("cfh_btn_submit");
				assertEquals(step[0] + " 不能为空", ShadowToast.getTextOfLatestToast());
			}
			if (step[2].endsWith("_btn_ok")) {
				tap(step[1]);
				// The help-type dialog needs an item chosen before its confirm button; the other
				// two dialogs confirm their preset value.
				if (step[1].equals("cfh_rl_toh"))
					tap("1 医疗救助");
				tap(step[2]);
			} else
				edit(step[1], step[2]);
		}
	}

	@Test
	public void aStoredRequestAnswersWithTheSuccessDialogWhoseOkClosesTheScreen() throws Exception {
		CallForHelpActivity form = open(CallForHelpActivity.class, null);
		fill(false);
		edit("cfh_rl_note", "请尽快");
		tap("cfh_btn_submit");
		assertTrue(texts().contains("[提示] [求助已经成功提交，是否关闭界面？]"));
		// The first entry of helpRequests is this submission, so its stored fields match what fill
		// and the note typed.
		JSONObject help = store().getJSONArray("helpRequests").getJSONObject(0);
		assertEquals("张三", help.getString("applicant"));
		assertEquals("3", help.getString("volunteerNumber"));
		assertEquals("1", help.getString("helpType"));
		assertEquals("天河公园东门", help.getString("where"));
		assertEquals("东门售票处旁", help.getString("detail"));
		assertEquals("请尽快", help.getString("note"));
		tap("确定");
		assertTrue(form.isFinishing());
	}

	@Test
	public void eachMissingRequiredFieldGivesItsToastAndCancelAfterSuccessClearsTheForm() throws Exception {
		CallForHelpActivity form = open(CallForHelpActivity.class, null);
		fill(true);
		tap("cfh_btn_submit"); // the note may stay empty
		// Cancel on the success dialog keeps the screen open but clears the form, including the
		// text set by the date dialog.
		tap("取消");
		assertFalse(form.isFinishing());
		assertFalse(texts().contains("张三"));
		assertFalse(texts().contains("1 医疗救助"));
		assertEquals("", form.serviceDateValue.getText().toString());
		// The cancel only clears the form, so the one submitted request stays stored.
		assertEquals(1, store().getJSONArray("helpRequests").length());
	}
}
