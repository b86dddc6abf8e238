package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lansavik.volunteersystem.api.VolunteerApiClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Runs each test against a fresh server stand-in, with the app's shared state as a new start leaves it, and drives the screens
 * as a user does: touches on shown views, found by their text or id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	protected StandInServer server;

	@Before
	public void freshStart() throws Exception {
		server = StandInServer.start(0);
		android.os.StrictMode.setVmPolicy(android.os.StrictMode.VmPolicy.LAX); // a new start has the default policy
		present = Thread.getAllStackTraces().keySet();
		// the app's singletons outlive a test; a new start has none
		for (Class<?> type : new Class<?>[] { com.lansavik.volunteersystem.data.AccountDatabase.class,
				com.lansavik.volunteersystem.data.CacheManager.class, com.lansavik.volunteersystem.api.HelpQuestionLoader.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		VolunteerApiClient.getInstance().setCurrentUser(null);
		VolunteerApplication.loggedIn = VolunteerApplication.isManager = VolunteerApplication.profileChanged = false;
		VolunteerApplication.areaName = VolunteerApplication.userName = "未知";
		VolunteerApplication.areaCode = VolunteerApplication.checkDate = "";
		VolunteerApplication.cityName = VolunteerApplication.cityCode = VolunteerApplication.organizationCode = null;
		VolunteerApplication.missionId = VolunteerApplication.teamId = null;
		VolunteerApplication.projectStartDate = VolunteerApplication.projectEndDate = null;
		VolunteerApplication.inCount = VolunteerApplication.outCount = VolunteerApplication.sureCount = VolunteerApplication.noSureCount = 0;
		VolunteerApplication.zeroCount = VolunteerApplication.fourCount = VolunteerApplication.oneCount = 0;
		VolunteerApplication.pendingCount = VolunteerApplication.totalCount = VolunteerApplication.volunteerCount = 0;
		// the phone's device id, which the login sends
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(System.getProperty("imei", "860000000000001"));
		// a phone's storage, where CacheManager keeps the cached posts and pictures
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// the phone's media player plays its short sounds (the scanner's beep)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		// the saved-accounts store is dropped before the next test: close it as the app's end would, so that no leak is
		// reported later (MoreActivity's VM policy ends the process on a leaked database)
		Field instance = com.lansavik.volunteersystem.data.AccountDatabase.class.getDeclaredField("instance"), db =
				com.lansavik.volunteersystem.data.AccountDatabase.class.getDeclaredField("db");
		instance.setAccessible(true);
		db.setAccessible(true);
		if (instance.get(null) != null)
			((android.database.sqlite.SQLiteDatabase) db.get(instance.get(null))).close();
	}

	/** The server stand-in's data, for reading back what a request stored, or for publishing what a server's keeper would. */
	protected org.json.JSONObject store() throws Exception {
		Field store = StandInServer.class.getDeclaredField("store");
		store.setAccessible(true);
		return (org.json.JSONObject) store.get(server);
	}

	/** Runs the main looper and gives the app's worker threads time to reach the server. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(200);
		}
		// a worker still at work (on a cold start the first request is slow) gets up to 20 s more
		for (long end = System.currentTimeMillis() + 20000; working() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The threads that were there before the test's app ran. */
	private static java.util.Set<Thread> present;

	/** Whether a thread that the app started in this test is running, or sleeping until its next tick (not waiting). */
	private static boolean working() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (!t.getKey().isDaemon() && !present.contains(t.getKey()) && t.getKey() != Thread.currentThread()
					&& (t.getKey().getState() == Thread.State.RUNNABLE || t.getKey().getState() == Thread.State.BLOCKED
							|| t.getValue().length > 0 && t.getValue()[0].getClassName().equals("java.lang.Thread") && t.getValue()[0].getMethodName().equals("sleep")))
				return true;
		return false;
	}

	/** The short class name of the next activity that the app started, or null. */
	protected static String next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Logs in through the login form, as after a logout. */
	protected static void login(String account, String password) throws InterruptedException {
		open(LoginActivity.class, new Intent("change"));
		((TextView) find("lg_et_account")).setText(account);
		((TextView) find("lg_et_password")).setText(password);
		tap("lg_btn_login");
		assertEquals(".MainTabsActivity", next());
	}

	/** The shown windows (activities, dialogs, pop-ups), topmost first. */
	protected static List<View> windows() {
		List<View> shown = new ArrayList<>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			if (root.isShown())
				shown.add(0, root);
		return shown;
	}

	/** The shown view whose text or id is textOrId, in the topmost window that has one. */
	protected static View find(String textOrId) {
		for (View root : windows()) {
			View found = find(root, textOrId);
			if (found != null)
				return found;
		}
		throw new IllegalArgumentException("nothing shown as " + textOrId);
	}

	protected static View find(View view, String textOrId) {
		if (!view.isShown())
			return null;
		if (view instanceof TextView && textOrId.equals(((TextView) view).getText().toString())
				|| view.getId() > 0 && textOrId.equals(idName(view)))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), textOrId);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The view's id name, or null for an id that is no resource (the app numbers some views itself). */
	protected static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (android.content.res.Resources.NotFoundException e) {
			return null;
		}
	}

	/** A finger's touch at the view's centre, given to its window; then the app settles. */
	protected static void tap(View view) throws InterruptedException {
		// as a user scrolls a view below the fold into sight first
		view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		settle();
	}

	protected static void tap(String textOrId) throws InterruptedException {
		tap(find(textOrId));
	}

	/** Fills a form's row through its text dialog, as a user types into it. */
	protected static void edit(String row, String text) throws InterruptedException {
		tap(row);
		((TextView) find("cdle_et_content")).setText(text);
		tap("cdle_btn_ok");
	}

	/** The texts of the shown views in the topmost window, for assertions on what a user sees. */
	protected static String texts() {
		StringBuilder texts = new StringBuilder();
		collect(windows().get(0), texts);
		return texts.toString();
	}

	protected static void collect(View view, StringBuilder texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
