/*
 * Drives recruiting: from a project's entered-volunteers list the add button opens
 * ManageProjectRecruitActivity, whose dialog picks the search field and whose search button starts
 * RecruitFindResultActivity, where 招募 recruits a row. The first two tests cover a found user being
 * recruited, then the empty-input check, a search with no match and a refused recruit. The last
 * two click search and back out while holding the server object's monitor or while pointing the
 * app at a socket that never answers. They check that a cancelled search leaves neither a toast
 * nor a started screen, and that it does not swallow the next search's result.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching users and recruiting a found one into the project (issue 6, J15 and J16). */
public class RecruitSearchTest extends ScreenTestBase {

	/** From the project's entered list, the add button's search screen. */
	private static Intent searchScreen() throws InterruptedException {
		// The list is opened for the project built by RecruitListTest.recruitOf, so the add button
		// belongs to that project.
		open(RecruitListEnteredActivity.class, RecruitListTest.recruitOf("社区敬老服务"));
		tap("添加");
		// The started intent is taken rather than run, so each caller opens the search screen
		// itself and keeps the activity it needs.
		Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ManageProjectRecruitActivity.class.getName(), search.getComponent().getClassName());
		return search;
	}

	/**
	 * The field is chosen before the text is set; the chosen field also sets the input's type, as
	 * the phone-number test checks.
	 */
	private static void search(String type, String text) throws InterruptedException {
		tap("mprr_rl_type");
		tap(type);
		tap("确定");
		((TextView) find("mprr_et_content")).setText(text);
		tap("mprr_btn_searching");
	}

	/**
	 * The result screen is opened from the intent that the search started, and that intent is
	 * later reused for the confirmed list.
	 */
	@Test
	public void aUserFoundByNameIsRecruitedIntoTheProject() throws Exception {
		open(ManageProjectRecruitActivity.class, searchScreen());
		tap("mprr_rl_type");
		// The pop-up offers exactly the three fields with confirm and cancel; cancelling leaves
		// the screen ready for a real search.
		assertTrue(texts().contains("[搜索方式] [姓名] [手机号码] [身份证号] [确定] [取消]"));
		tap("取消");
		search("姓名", "小");
		Intent found = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		open(RecruitFindResultActivity.class, found);
		// the manager's city only: 王小刚 lives in 深圳
		assertEquals(" [返回] [搜索结果] [张小明] [(男)] [13900000061] [招募] [李小红] [(女)] [13900000062] [招募]"
				+ " [赵小军] [(男)] [13900000064] [招募]", texts());
		// find returns the first match in the topmost window, so this taps the first row's button.
		tap("招募");
		assertEquals("招募志愿者成功", ShadowToast.getTextOfLatestToast());
		// A recruited user leaves the result list at once.
		assertFalse(texts().contains("张小明"));
		// The found intent is reused with its class changed to the confirmed list and one more int
		// extra; the count of three includes the newly recruited user.
		open(RecruitListConfirmedActivity.class, new Intent(found).setClass(RuntimeEnvironment.getApplication(),
				RecruitListConfirmedActivity.class).putExtra("FUCKYOU", 35));
		assertTrue(texts().contains("[志愿者人数：3] [张小明]"));
	}

	/**
	 * Covers the checks before any request, a search that matches nothing, and a recruit that the
	 * server refuses.
	 */
	@Test
	public void theSearchChecksItsInputAndShowsNoMatchAndTheServersRefusal() throws Exception {
		ManageProjectRecruitActivity screen = open(ManageProjectRecruitActivity.class, searchScreen());
		// With no field chosen, the empty-text toast names the ID number, which shows the default
		// field.
		tap("mprr_btn_searching");
		assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
		search("手机号码", "13900000099");
		// Choosing phone number switches the input to a number keyboard; the no-match search
		// starts no result screen.
		assertEquals(InputType.TYPE_CLASS_NUMBER, screen.contentInput.getInputType());
		assertEquals("没有对应条件的志愿者", ShadowToast.getTextOfLatestToast());
		search("身份证号", "440101199808086464");
		open(RecruitFindResultActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tap("招募");
		// 赵小军 is hired already
		assertEquals("该志愿者已被录用", ShadowToast.getTextOfLatestToast());
		// The refused row stays in the list.
		assertTrue(texts().contains("[赵小军] [(男)] [13900000064] [招募]"));
	}

	/** A search that the user backs out of reports nothing, neither a stale failure nor earlier results. */
	@Test
	public void aSearchCancelledByBackReportsNothing() throws Exception {
		// The first search runs normally; next() consumes its started intent, so a null later
		// means the cancelled search started nothing.
		ManageProjectRecruitActivity screen = open(ManageProjectRecruitActivity.class, searchScreen());
		search("姓名", "小");
		assertEquals(".RecruitFindResultActivity", next());
		// The toast is cleared so that any toast from the cancelled search would show.
		ShadowToast.reset();
		synchronized (server) { // the stand-in answers once the user has backed out
			find("mprr_btn_searching").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			back();
		}
		// Once the monitor is released, the request can finish; settling gives its result time to
		// arrive and be dropped.
		settle();
		assertFalse(screen.searchDialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	/** A search backed out of that ends late leaves the next search its own result. */
	@Test
	public void aCancelledSearchThatEndsLateLeavesTheNextSearchItsResult() throws Exception {
		// The field and text are set by hand rather than through search(), because the click must
		// happen after the server property changes.
		ManageProjectRecruitActivity screen = open(ManageProjectRecruitActivity.class, searchScreen());
		tap("mprr_rl_type");
		tap("姓名");
		tap("确定");
		((TextView) find("mprr_et_content")).setText("小");
		// A loopback socket with a backlog of one takes the first connection without answering it.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("volunteer.server", "http://127.0.0.1:" + silent.getLocalPort());
			find("mprr_btn_searching").performClick(); // no answer yet
			shadowOf(Looper.getMainLooper()).idle();
			back();
			// Only the second search goes to the real test server.
			System.setProperty("volunteer.server", server.url());
			synchronized (server) { // the next search waits for the stand-in while the first one fails
				find("mprr_btn_searching").performClick();
				// Accepting and closing the pending connection makes the first search fail while
				// the second one is still waiting.
				silent.accept().close();
				silent.close();
				// Polls for up to 50 × 20 ms = 1 s until the dialog closes.
				for (int i = 0; i < 50 && screen.searchDialog.isShowing(); i++) {
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
		}
		settle();
		// The late failure of the first search did not cancel the second search's result screen.
		assertEquals(".RecruitFindResultActivity", next());
	}

	/**
	 * Sends the back key, down then up, to the topmost window (a shown dialog before its
	 * activity), then runs the queued work.
	 */
	private static void back() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			windows().get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
