/*
 * Follows the launch routing with a Robolectric clock. A first run goes to the six-page guide,
 * whose start button records the run and sends later launches to the splash. The splash opens
 * LoginActivity between 2.4 and 2.6 seconds, and LoginActivity passes a guest straight on to the
 * tabs.
 */
package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch routing, the guide, the splash and LoginActivity's routing (issue 3, J1 to J4). */
public class StartFlowTest extends ScreenTestBase {

	/** One test: the first-run store keeps its preferences in a static field for the whole run. */
	@Test
	public void firstRunGoesToTheGuideWhoseStartButtonSendsLaterRunsToTheSplash() {
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(".StartGuidActivity", next());
		StartGuidActivity guide = Robolectric.buildActivity(StartGuidActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.sg_viewPager);
		assertEquals(6, pager.getAdapter().getCount());
		// Page 5 is the last of six, the one that holds 开始使用. The idle lets the pager build it
		// before find looks for the button.
		pager.setCurrentItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		find(pager, "开始使用").performClick();
		assertEquals(".StartScreenActivity", next());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(guide).getBoolean("first", true));
		assertTrue(guide.isFinishing());
		// This launch sees first=false, written by the button, and skips the guide.
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(".StartScreenActivity", next());
	}

	@Test
	public void splashOpensLoginAfterTwoAndAHalfSeconds() {
		long start = SystemClock.uptimeMillis();
		Robolectric.buildActivity(StartScreenActivity.class).setup();
		// setup() already runs the splash's fade-in, which moves the clock on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2400 - SystemClock.uptimeMillis()));
		assertNull(next());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(".LoginActivity", next());
	}

	@Test
	public void loginSendsAGuestToTheTabs() {
		Activity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(".MainTabsActivity", next());
		assertTrue(guest.isFinishing());
	}
}
