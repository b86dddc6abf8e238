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
		// the app's singletons outlive a test; a new start has none
		for (Class<?> type : new Class<?>[] { com.lansavik.volunteersystem.data.AccountDatabase.class,
				com.lansavik.volunteersystem.data.CacheManager.class, com.lansavik.volunteersystem.api.HelpQuestionLoader.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		VolunteerApiClient.getInstance().setCurrentUser(null);
		VolunteerApplication.a = VolunteerApplication.b = VolunteerApplication.v = false;
		VolunteerApplication.t = VolunteerApplication.userName = "未知";
		VolunteerApplication.u = VolunteerApplication.h = "";
		VolunteerApplication.r = VolunteerApplication.s = VolunteerApplication.organizationCode = null;
		VolunteerApplication.userId = VolunteerApplication.teamId = null;
		VolunteerApplication.e = VolunteerApplication.f = null;
		VolunteerApplication.inCount = VolunteerApplication.outCount = VolunteerApplication.sureCount = VolunteerApplication.noSureCount = 0;
		VolunteerApplication.zeroCount = VolunteerApplication.fourCount = VolunteerApplication.oneCount = 0;
		VolunteerApplication.pendingCount = VolunteerApplication.totalCount = VolunteerApplication.volunteerCount = 0;
		// the phone's device id, which the login sends
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId(System.getProperty("imei", "860000000000001"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper and gives the app's worker threads time to reach the server. */
	protected static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(200);
		}
		shadowOf(Looper.getMainLooper()).idle();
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
				|| view.getId() > 0 && textOrId.equals(view.getResources().getResourceEntryName(view.getId())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), textOrId);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A finger's touch at the view's centre, given to its window; then the app settles. */
	protected static void tap(View view) throws InterruptedException {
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
