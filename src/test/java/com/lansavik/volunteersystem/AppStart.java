package com.lansavik.volunteersystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start: runs the app as a phone would, from StartActivity, against the server stand-in, follows each activity
 * that the app starts, then prints the screen it settles on and saves it as target/screen.png.
 * -Dseen=true: the guide was seen on an earlier run; -Dimei=ID: the phone's device id; -Dphoto=PATH: the picture that the
 * phone's camera or gallery hands back. -Dsteps="tap TEXT-OR-ID [#N]; type ID TEXT; swipe; back; ...": a user's input, each
 * step followed by the screen it gives.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ScreenTestBase {

	/** The manifest's permissions that Android grants at install (its normal protection level). */
	private static final Set<String> NORMAL = Set.of(Manifest.permission.INTERNET, Manifest.permission.VIBRATE);

	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	/** The activities that another covers, paused and stopped until it finishes. */
	private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
	private ActivityController<? extends Activity> tab;
	private int toasts;
	private TabActivity tabHost;
	private String tabTag;

	@Test
	public void start() throws Exception {
		for (String permission : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
			if (NORMAL.contains(permission))
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		if (Boolean.getBoolean("seen"))
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("first", false).commit();
		running.add(Robolectric.buildActivity(StartActivity.class).setup());
		follow();
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] words = step.trim().split(" ", 3);
			String target = step.trim().replaceFirst("^tap ", ""); // a text or id, and which match of it: "#N"
			if (words[0].equals("tap"))
				tap(target.matches(".* #\\d+") ? nth(target.replaceAll(" #\\d+$", ""), Integer.parseInt(target.replaceAll(".* #", ""))) : find(target));
			else if (words[0].equals("swipe"))
				swipe(windows().get(0));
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

	/** Lets the app settle (its main looper and worker threads) until no new activity starts. */
	private void follow() throws Exception {
		for (int round = 0; round < 20; round++) {
			settle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				break;
			if (next.getComponent() == null) {
				// another app of the phone's answers it (the camera, the gallery, a browser, the dialer); the user comes back from it
				System.out.println("-> " + next);
				cover();
				Intent photo = photo(next);
				back(next, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, photo);
				continue;
			}
			System.out.println("-> " + next.getComponent().getShortClassName() + (next.getAction() == null ? "" : " (" + next.getAction() + ")"));
			cover();
			running.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			surfaces(running.get(running.size() - 1).get().getWindow().getDecorView());
		}
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		if (tab != null && (tab.get().isFinishing() || tabHost.isFinishing())) {
			tabHost.finishFromChild(tab.get()); // as a tab's activity finishing finishes its TabActivity, and the tab goes with it
			end(tab);
			tab = null;
		}
		Activity finished = running.get(running.size() - 1).get(); // the top: its result goes to the screen below it
		ActivityController<? extends Activity> below = running.size() > 1 ? running.get(running.size() - 2) : null;
		for (ActivityController<? extends Activity> c : new ArrayList<>(running))
			if (c.get().isFinishing()) {
				running.remove(c);
				end(c);
				WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), null, null); // its dialogs go with it, as on a phone
			}
		if (!running.isEmpty() && stopped.contains(running.get(running.size() - 1))) {
			if (running.get(running.size() - 1) == below && finished.isFinishing())
				back(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			else
				back(null, 0, null);
			follow();
		}
		Activity top = running.get(running.size() - 1).get();
		if (top instanceof TabActivity && (top != tabHost || !((TabActivity) top).getTabHost().getCurrentTabTag().equals(tabTag))) {
			// Robolectric's TabHost does not start a tab's activity: start the current one as the real TabHost would.
			if (tab != null)
				end(tab);
			tabHost = (TabActivity) top;
			tabTag = tabHost.getTabHost().getCurrentTabTag();
			Intent content = shadowOf(shadowOf(tabHost.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			tab = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup();
			follow();
		}
	}

	/** The screen on top, and its TabActivity's current tab, are paused and stopped as another activity covers them. */
	private void cover() {
		ActivityController<? extends Activity> top = running.get(running.size() - 1);
		for (ActivityController<? extends Activity> c : top.get() == tabHost && tab != null ? List.of(top, tab) : List.of(top))
			if (stopped.add(c))
				c.pause().stop();
	}

	/**
	 * The covered screen on top comes back: restarted, handed the result of what it started for one (a TabActivity's to its
	 * current tab's screen, which started it), and resumed.
	 */
	private void back(Intent request, int resultCode, Intent result) {
		ActivityController<? extends Activity> top = running.get(running.size() - 1);
		List<ActivityController<? extends Activity>> screens = top.get() == tabHost && tab != null ? List.of(top, tab) : List.of(top);
		for (ActivityController<? extends Activity> c : screens)
			if (stopped.remove(c))
				c.restart();
		if (request != null)
			try {
				shadowOf(screens.get(screens.size() - 1).get()).receiveResult(request, resultCode, result);
			} catch (RuntimeException notStartedForResult) {
			}
		for (ActivityController<? extends Activity> c : screens)
			c.resume();
	}

	/** The -Dphoto picture that the phone's camera or gallery hands back, as its own app would; null (cancelled) without one, or elsewhere. */
	private static Intent photo(Intent request) {
		String photo = System.getProperty("photo");
		if (photo != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()))
			return new Intent().putExtra("data", BitmapFactory.decodeFile(photo));
		if (photo != null && Intent.ACTION_GET_CONTENT.equals(request.getAction()))
			return new Intent().setData(Uri.fromFile(new File(photo)));
		return null;
	}

	/** Ends a screen: paused and stopped first, unless covered. */
	private void end(ActivityController<? extends Activity> c) {
		(stopped.remove(c) ? c : c.pause().stop()).destroy();
	}

	/** The Nth shown view with the text or id, in the topmost window that has one. */
	private static View nth(String textOrId, int n) {
		for (View root : windows()) {
			List<View> found = new ArrayList<>();
			all(root, textOrId, found);
			if (!found.isEmpty())
				return found.get(n - 1);
		}
		throw new IllegalArgumentException("nothing shown as " + textOrId);
	}

	private static void all(View view, String textOrId, List<View> found) {
		if (find(view, textOrId) == view)
			found.add(view);
		else if (view instanceof ViewGroup && view.isShown())
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all(((ViewGroup) view).getChildAt(i), textOrId, found);
	}

	/** A finger's drag across the first shown pager or list that can move on: to the next page, or to the rows below. */
	private static boolean swipe(View view) throws InterruptedException {
		if (!view.isShown())
			return false;
		boolean across = view.canScrollHorizontally(1);
		if (across || view.canScrollVertically(1)) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			long now = SystemClock.uptimeMillis();
			for (int i = 0; i <= 10; i++) {
				float x = at[0] + view.getWidth() * (across ? 0.9f - i * 0.08f : 0.5f), y = at[1] + view.getHeight() * (across ? 0.5f : 0.9f - i * 0.08f);
				view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20,
						i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0));
			}
			for (int frame = 0; frame < 60; frame++) { // the frames that the phone draws carry the move on to its end
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				view.computeScroll();
			}
			settle();
			return true;
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (swipe(((ViewGroup) view).getChildAt(i)))
					return true;
		return false;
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
