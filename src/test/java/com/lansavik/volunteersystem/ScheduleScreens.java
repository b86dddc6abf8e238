package com.lansavik.volunteersystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The schedule and flight screens as the manager's tab and a project's details reach them (issue 8). */
public abstract class ScheduleScreens extends ScreenTestBase {

	private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

	/** Starts the activity that the app started last (checking its class), as Android would. */
	protected <T extends Activity> T follow(Class<T> type) throws InterruptedException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shown.add(controller);
		settle();
		return controller.get();
	}

	/** Closes the finished activities; one that set a result hands it to the one below it, as Android does. */
	protected void closeFinished() throws InterruptedException {
		for (int i = shown.size() - 1; i >= 0; i--) {
			Activity done = shown.get(i).get();
			if (!done.isFinishing())
				continue;
			if (i > 0 && shadowOf(done).getResultCode() == Activity.RESULT_OK)
				shadowOf(shown.get(i - 1).get()).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
			shown.remove(i).pause().stop().destroy();
		}
		settle();
	}

	/** The manager's schedule management (from the manager tab), then the button of a project's row. */
	protected <T extends Activity> T manage(String project, String button, Class<T> type) throws InterruptedException {
		login("manager", "123456");
		start(ScheduleManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScheduleManageActivity.class));
		ListView list = (ListView) find("pmsm_lv_schedule");
		for (int i = 0; find(list, project) == null; i++) { // the user scrolls down to the project
			list.setSelection(i);
			settle();
		}
		tap(inRow(project, button));
		return follow(type);
	}

	/** The view shown as textOrId in the list row that shows rowText. */
	protected static View inRow(String rowText, String textOrId) {
		View row = find(rowText);
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		return find(row, textOrId);
	}

	/** The arrangement's title pop-up, then one of its items. */
	protected static void pick(String item) throws InterruptedException {
		tap("pmsa_ll_title");
		tap(item);
	}

	/** Generates and confirms next week's schedules of the Pearl River project (m2: Mon, Wed, Fri 14:00-17:00, limit 1). */
	protected void publishNextWeek() throws InterruptedException {
		manage("珠江环保行动", "排班安排", ScheduleArrangementActivity.class);
		pick("下周排班");
		tap("确认");
		tap("dlt_btn_ok");
		assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
		closeFinished();
	}

	/** The day (yyyy-MM-dd) of next week: 0 Monday .. 6 Sunday. */
	protected static String nextWeek(int day) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, 7 - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + day);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	protected static int count(String text) {
		return texts().split("\\[" + java.util.regex.Pattern.quote(text) + "\\]", -1).length - 1;
	}
}
