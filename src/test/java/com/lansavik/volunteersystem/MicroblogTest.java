/*
 * Tests the zone tab of posts and the post writer against the test server: publishing, an empty
 * post, collecting, commenting, deleting, paging, the cached first page, a photo, a location
 * check-in and the weibo binding. The writer runs in an ActivityController, so the test sees it
 * finish and passes its result to the zone under request code 1. The writer's own requests for a
 * photo (4) and a project (2) are answered the same way. Location and the server address come from
 * system properties, which finally blocks restore.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.PageResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The zone tab (MyWeiboActivity) and writing a post (MyZoneWeiboActivity). */
public class MicroblogTest extends ScreenTestBase {

	/** ScreenTestBase.login, waiting longer for the login thread (it also writes the saved accounts to disk). */
	static void signIn(String account, String password) throws InterruptedException {
		open(LoginActivity.class, new Intent("change"));
		((TextView) find("lg_et_account")).setText(account);
		((TextView) find("lg_et_password")).setText(password);
		tap("lg_btn_login");
		// Polls up to 20 more settle rounds for the main tabs to start, so a slow login thread
		// fails the assertion only after that wait.
		String started = next();
		for (int i = 0; started == null && i < 20; i++) {
			settle();
			started = next();
		}
		assertEquals(".MainTabsActivity", started);
	}

	static MyWeiboActivity zone() throws InterruptedException {
		return open(MyWeiboActivity.class, new Intent());
	}

	/** Writes a post through the zone's "发动态" screen and hands its result back to the zone, as the app does. */
	static ActivityController<MyZoneWeiboActivity> write(MyWeiboActivity zone, String text) throws InterruptedException {
		tap("发动态");
		assertEquals(".MyZoneWeiboActivity", next());
		// start rather than open keeps the controller, which is needed later to read the result
		// and destroy the writer.
		ActivityController<MyZoneWeiboActivity> writer = start(MyZoneWeiboActivity.class, new Intent());
		((TextView) find("editText1")).setText(text);
		tap("发表");
		// The second tap confirms the publish dialog.
		tap("确定");
		return writer;
	}

	/** Starts an activity whose end the test hands back to the one that started it. */
	static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws InterruptedException {
		// setup brings the activity up to resumed and visible; settle then lets its background
		// work finish.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller;
	}

	/** The finished child's result reaches the activity that started it for the request, as the app's back stack does. */
	static void returnTo(Activity parent, ActivityController<? extends Activity> child, int request) throws InterruptedException {
		assertTrue(child.get().isFinishing());
		// Passes the child's result code and intent to the parent under the given request, then
		// takes the child down to destroyed so it is not left running.
		shadowOf(parent).callOnActivityResult(request, shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
		child.pause().stop().destroy();
		settle();
	}

	@Test
	public void publishedPostShowsInAllAndMine() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = zone();
		assertTrue(texts().contains("志愿服务日记第11篇"));
		// The zone does not consume a volume key, so dispatchKeyEvent returns false.
		assertFalse(zone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // left to the phone
		ActivityController<MyZoneWeiboActivity> writer = write(zone, "今天去敬老院");
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(writer.get()).getResultCode());
		returnTo(zone, writer, 1);
		// After the zone reloads, the new post appears above the older ones.
		assertTrue(texts().indexOf("今天去敬老院") < texts().indexOf("志愿服务日记第11篇"));
		// The title offers all posts or only mine; the mine list holds just the user's own posts.
		tap("mz_ll_title");
		tap("我的动态");
		assertTrue(texts().contains("今天去敬老院"));
		assertFalse(texts().contains("志愿服务日记"));
	}

	@Test
	public void emptyPostIsRefused() throws Exception {
		signIn("volunteer", "123456");
		open(MyZoneWeiboActivity.class, new Intent());
		tap("发表");
		assertEquals("不能发表空心情", ShadowToast.getTextOfLatestToast());
		assertFalse(texts().contains("您确定要发表该微博吗?"));
	}

	@Test
	public void collectCommentAndDeleteFromTheList() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = zone();
		tap("收藏");
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		tap("收藏");
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
		tap("评论1");
		tap("确定");
		// An empty comment is refused in the dialog; the next try with text raises the comment
		// label from 评论1 to 评论2.
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		tap("评论1");
		((TextView) find("dlt_et_text")).setText("加油");
		tap("确定");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(texts().contains("[评论2]"));
		// my own post: deleted from the "mine" tab, and gone after a refresh
		returnTo(zone, write(zone, "要删除的动态"), 1);
		tap("mz_ll_title");
		tap("我的动态");
		tap("删除");
		tap("确定");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(texts().contains("要删除的动态"));
		// mz_btn_right reloads from the server, where the post is gone, so the mine list shows its
		// empty text.
		tap("mz_btn_right");
		assertFalse(texts().contains("要删除的动态"));
		assertTrue(texts().contains("暂无动态"));
	}

	@Test
	public void loadMoreAndCachedPosts() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = zone();
		// The first page holds 10 posts; load more adds the 11th, the oldest post 第1篇, at index
		// 10.
		assertEquals(10, zone.weiboList.size());
		zone.listView.setSelection(zone.listView.getCount() - 1);
		settle();
		tap("加载更多");
		assertEquals(11, zone.weiboList.size());
		assertEquals("志愿服务日记第1篇", ((PageResult) zone.weiboList.get(10)).getRemark());
		// a new start of the zone shows the cached first page without asking the server
		System.setProperty("volunteer.server", "http://127.0.0.1:9");
		try {
			zone();
			assertTrue(texts().contains("志愿服务日记第11篇"));
		} finally {
			System.setProperty("volunteer.server", server.url());
		}
	}

	@Test
	public void pictureIsUploadedShownAndEnlarged() throws Exception {
		signIn("volunteer", "123456");
		MyWeiboActivity zone = zone();
		tap("发动态");
		next();
		ActivityController<MyZoneWeiboActivity> writer = start(MyZoneWeiboActivity.class, new Intent());
		tap("mzwb_iv_image");
		tap("拍照");
		// A 40×30 red bitmap stands for the camera's thumbnail, passed under "data" as the result
		// of request 4.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(writer.get()).callOnActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		settle();
		assertNotNull(find("my_zone_weibo_img"));
		((TextView) find("editText1")).setText("带图的动态");
		tap("发表");
		tap("确定");
		returnTo(zone, writer, 1);
		tap("mzi_iv_content");
		Intent enlarge = shadowOf(zone).getNextStartedActivity();
		// The enlarge intent carries the uploaded picture's server path, under /upload/weibo/, as
		// its action.
		assertTrue(enlarge.getAction().startsWith("/upload/weibo/"));
		WeiBoImageActivity image = open(WeiBoImageActivity.class, enlarge);
		settle();
		assertNotNull(((ImageView) image.findViewById(R.id.weibo_image)).getDrawable());
	}

	@Test
	public void checkInPostForAProjectNearby() throws Exception {
		signIn("chenming", "123456");
		ActivityController<MyZoneWeiboActivity> writer = start(MyZoneWeiboActivity.class, new Intent());
		// The project's place is passed as strings; the fake location 0.0005 degrees away on each
		// axis counts as inside, while a latitude of 23.20 (0.086 degrees north) counts as
		// outside.
		Intent project = new Intent().putExtra("mission_id", "m2").putExtra("subject", "珠江环保行动").putExtra("latitude", "23.1140")
				.putExtra("longitude", "113.3230");
		System.setProperty("volunteer.location.lat", "23.1145");
		System.setProperty("volunteer.location.lng", "113.3235");
		System.setProperty("volunteer.location.address", "海心沙");
		try {
			// With no project chosen, the check-in button asks for one and opens the project list.
			tap("mzwb_iv_login");
			assertEquals("请选择要签到的项目", ShadowToast.getTextOfLatestToast());
			assertEquals(".MyProjectListActivity", next());
			// out of range: its notice, and the project list again
			System.setProperty("volunteer.location.lat", "23.20");
			shadowOf(writer.get()).callOnActivityResult(2, Activity.RESULT_OK, project);
			settle();
			assertEquals("请在指定的举办地点内签到", ShadowToast.getTextOfLatestToast());
			assertEquals(".MyProjectListActivity", next());
			System.setProperty("volunteer.location.lat", "23.1145");
			shadowOf(writer.get()).callOnActivityResult(2, Activity.RESULT_OK, project);
			settle();
			// The post text is built from the address property and the project's subject.
			assertEquals("我在海心沙签到，参加志愿服务：珠江环保行动", ((TextView) find("editText1")).getText().toString());
			tap("发表");
			// A check-in post asks its own confirm question before sending.
			assertTrue(texts().contains("您确定发送上岗签到微博?"));
			tap("确定");
			assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
			writer.pause().stop().destroy();
			zone();
			assertTrue(texts().contains("我在海心沙签到，参加志愿服务：珠江环保行动"));
			// signed in already today: the server refuses the second check-in, and nothing is posted
			writer = start(MyZoneWeiboActivity.class, new Intent());
			tap("mzwb_iv_login");
			next();
			shadowOf(writer.get()).callOnActivityResult(2, Activity.RESULT_OK, project);
			settle();
			tap("发表");
			tap("确定");
			assertEquals("今天已签入", ShadowToast.getTextOfLatestToast());
			// After the refusal the writer stays open, and the text is not published.
			assertFalse(writer.get().isFinishing());
		} finally {
			System.clearProperty("volunteer.location.lat");
			System.clearProperty("volunteer.location.lng");
			System.clearProperty("volunteer.location.address");
		}
	}

	@Test
	public void weiboSyncBindsThroughTheSignInService() throws Exception {
		signIn("volunteer", "123456");
		MyZoneWeiboActivity writer = open(MyZoneWeiboActivity.class, new Intent());
		tap("mzwb_iv_weibo");
		assertEquals(".WeiboAuthorizeActivity", next());
		// The authorize screen needs the INTERNET permission before it can load its page.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
		WeiboAuthorizeActivity authorize = open(WeiboAuthorizeActivity.class, new Intent());
		// the sign-in service's page sends the browser to the callback address with the token
		android.webkit.WebView page = (android.webkit.WebView) authorize.findViewById(R.id.oauth_webview);
		// Calling onPageStarted directly stands for the sign-in page's redirect; the token in the
		// fragment makes the screen show success and finish with a result.
		shadowOf(page).getWebViewClient().onPageStarted(page,
				authorize.getString(R.string.callback_url) + "#access_token=2.00weibotoken&expires_in=3600&uid=1234567890", null);
		settle();
		assertEquals("验证成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(authorize.isFinishing());
		// Passed back under request 1, the result turns the toggle on.
		shadowOf(writer).callOnActivityResult(1, shadowOf(authorize).getResultCode(), shadowOf(authorize).getResultIntent());
		assertTrue(find("mzwb_iv_weibo").isSelected());
		// bound now: after a new login the toggle only says so
		signIn("volunteer", "123456");
		open(MyZoneWeiboActivity.class, new Intent());
		tap("mzwb_iv_weibo");
		// Once the account is bound, tapping the toggle starts no new authorization.
		assertEquals(null, next());
		tap("mzwb_iv_weibo");
		tap("mzwb_iv_weibo");
		// After the next two taps, the toast reports the existing binding.
		assertEquals("已绑定新浪微博，将同步发布", ShadowToast.getTextOfLatestToast());
	}
}
