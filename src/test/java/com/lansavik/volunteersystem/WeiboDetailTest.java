/*
 * Covers WeiboDetailActivity as opened from the zone list. An empty comment is refused, a comment
 * and a collect go through, and the count in the zone rises on return. A user's own post, reached
 * through 我的动态, can be deleted and then disappears from the zone. Both tests build the zone and
 * the detail with MicroblogTest's static helpers.
 */
package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.MicroblogTest.returnTo;
import static com.lansavik.volunteersystem.MicroblogTest.signIn;
import static com.lansavik.volunteersystem.MicroblogTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A post opened from the zone's list (WeiboDetailActivity): its comments, commenting, collecting and deleting. */
public class WeiboDetailTest extends ScreenTestBase {

	@Test
	public void commentAndCollectAnotherUsersPost() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = MicroblogTest.zone();
		tap("志愿服务日记第11篇");
		Intent opened = shadowOf(zone).getNextStartedActivity();
		assertEquals("w11", opened.getStringExtra("weiboId"));
		ActivityController<WeiboDetailActivity> detail = start(WeiboDetailActivity.class, opened);
		settle();
		assertTrue(texts(), texts().contains("志愿服务日记第11篇") && texts().contains("辛苦了！"));
		// The first try leaves the comment dialog empty to hit the 评论内容不能为空 check. The dialog is
		// then opened again for a real comment.
		tap("weibo_detail_btn_comment");
		tap("确定");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		tap("weibo_detail_btn_comment");
		((TextView) find("dlt_et_text")).setText("一起去");
		tap("确定");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("一起去"));
		tap("收藏");
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// back: the zone adds the new comment to the post's count
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			detail.get().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		returnTo(zone, detail, 1);
		// The post already showed one comment (辛苦了！), so the new one makes the count 2.
		assertTrue(texts().contains("[评论2]"));
	}

	@Test
	public void deleteMyOwnPost() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = MicroblogTest.zone();
		returnTo(zone, MicroblogTest.write(zone, "我的第一条动态"), 1);
		tap("mz_ll_title");
		tap("我的动态");
		tap("我的第一条动态");
		Intent opened = shadowOf(zone).getNextStartedActivity();
		// The zone marks a post opened from 我的动态 with the weibo extra.
		assertTrue(opened.getBooleanExtra("weibo", false));
		ActivityController<WeiboDetailActivity> detail = start(WeiboDetailActivity.class, opened);
		tap("删除");
		tap("确定");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The detail sets RESULT_OK before the zone resumes, and after that the deleted post is
		// gone from the zone's list.
		assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
		returnTo(zone, detail, 1);
		assertFalse(texts().contains("我的第一条动态"));
	}
}
