package com.lansavik.volunteersystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: runs the app as a phone would, from StartActivity, against the server stand-in, follows each activity
 * that the app starts, then prints the screen it settles on and saves it as target/screen.png.
 * -Dseen=true: the guide was seen on an earlier run; -Dimei=ID: the phone's device id. -Dsteps="tap TEXT-OR-ID; type ID TEXT; back; ...": a user's input, each
 * step followed by the screen it gives.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestBase {

	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	private ActivityController<? extends Activity> tab;
	private int toasts;
	private TabActivity tabHost;
	private String tabTag;

	@Test
	public void start() throws Exception {
		if (Boolean.getBoolean("seen"))
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("first", false).commit();
		running.add(Robolectric.buildActivity(StartActivity.class).setup());
		follow();
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] words = step.trim().split(" ", 3);
			if (words[0].equals("tap"))
				tap(step.trim().substring(4));
			else if (words[0].equals("type"))
				((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
			else if (words[0].equals("back"))
				for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
					windows().get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			else
				continue;
			System.out.println("> " + step.trim());
			follow();
		}
		show();
	}

	/** Runs the main looper (and the app's worker threads) until no new activity starts. */
	private void follow() throws Exception {
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Thread.sleep(400);
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				break;
			System.out.println("-> " + next.getComponent().getShortClassName() + (next.getAction() == null ? "" : " (" + next.getAction() + ")"));
			running.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			surfaces(running.get(running.size() - 1).get().getWindow().getDecorView());
		}
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		if (tab != null && (tab.get().isFinishing() || tabHost.isFinishing())) {
			tabHost.finishFromChild(tab.get()); // as a tab's activity finishing finishes its TabActivity, and the tab goes with it
			tab.pause().stop().destroy();
			tab = null;
		}
		boolean answered = false;
		for (ActivityController<? extends Activity> c : new ArrayList<>(running))
			if (c.get().isFinishing()) {
				int below = running.indexOf(c) - 1; // a result goes back to the activity that started this one for it, as Android does
				if (below >= 0 && shadowOf(c.get()).getResultCode() != Activity.RESULT_CANCELED)
					try {
						shadowOf(running.get(below).get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
						answered = true;
					} catch (RuntimeException notStartedForResult) {
					}
				running.remove(c);
				c.pause().stop().destroy();
				WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), null, null); // its dialogs go with it, as on a phone
			}
		if (answered)
			follow();
		Activity top = running.get(running.size() - 1).get();
		if (top instanceof TabActivity && (top != tabHost || !((TabActivity) top).getTabHost().getCurrentTabTag().equals(tabTag))) {
			// Robolectric's TabHost does not start a tab's activity: start the current one as the real TabHost would.
			if (tab != null)
				tab.pause().stop().destroy();
			tabHost = (TabActivity) top;
			tabTag = tabHost.getTabHost().getCurrentTabTag();
			Intent content = shadowOf(shadowOf(tabHost.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			tab = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup();
			follow();
		}
	}

	/** A camera preview's surface comes up, as the phone makes it once the screen shows (Robolectric makes none). */
	private static void surfaces(View view) {
		if (view instanceof SurfaceView)
			for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())
				callback.surfaceCreated(((SurfaceView) view).getHolder());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				surfaces(((ViewGroup) view).getChildAt(i));
	}

	/** Prints the shown windows' texts, bottom first, and draws them into target/screen.png. */
	private void show() throws Exception {
		List<View> windows = windows();
		View bottom = windows.get(windows.size() - 1);
		Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = windows.size() - 1; i >= 0; i--) {
			View root = windows.get(i);
			StringBuilder texts = new StringBuilder();
			collect(root, texts);
			String owner = "dialog";
			for (ActivityController<? extends Activity> c : running)
				if (c.get().getWindow().getDecorView() == root)
					owner = c.get().getClass().getSimpleName();
			System.out.println("screen: " + (tab != null && root == tab.get().getWindow().getDecorView() ? "tab " + tab.get().getClass().getSimpleName() : owner) + texts);
			canvas.save();
			if (tab != null && root == tab.get().getWindow().getDecorView())
				canvas.clipRect(0, 0, bitmap.getWidth(), bottom.findViewById(R.id.radioGroup).getTop());
			else if (root.getHeight() < bitmap.getHeight())
				canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
			root.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

}
