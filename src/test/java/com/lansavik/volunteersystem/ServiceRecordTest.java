/*
 * Drives ServiceRecordActivity through Robolectric against the seeded store: confirmed records
 * load ten per page behind a "加载更多" footer until none are left, the title menu swaps in an
 * unconfirmed list, and an empty list shows its hint. Every load is awaited with records(), which
 * opens the screen and then waits out the tick.
 */
package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.MicroblogTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My service records (ServiceRecordActivity): confirmed and unconfirmed, page by page. */
public class ServiceRecordTest extends ScreenTestBase {

	/** The list shows on the timeout thread's next tick, about a second after the reply. */
	private static ServiceRecordActivity records(Intent intent) throws InterruptedException {
		ServiceRecordActivity records = open(ServiceRecordActivity.class, intent);
		waitForTick();
		return records;
	}

	private static void waitForTick() throws InterruptedException {
		// A real-time sleep, not a Robolectric clock advance, so the ticking thread gets to run.
		// 1500 ms leaves margin over the one-second tick.
		Thread.sleep(1500);
		settle();
	}

	@Test
	public void confirmedRecordsPageByPageThenSwitchToUnconfirmed() throws Exception {
		signIn("volunteer", "123456");
		open(MyDataActivity.class, new Intent());
		tap("md_rl_serviceRecord");
		// The row tap only queues the intent on the application, so it is taken from there and
		// opened with its extras intact.
		Intent confirmed = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ServiceRecordActivity list = records(confirmed);
		assertEquals(10, list.records.size());
		assertTrue(texts().contains("[2025年社区服务22]"));
		assertTrue(texts().contains("(已确定)"));
		// 22 confirmed records load as 10, then 20, then 22. The short last page of two ends the
		// list, which is why the footer is gone afterwards.
		for (int size : new int[] { 20, 22 }) {
			// Scrolls to the last row so the footer is laid out and can be tapped.
			list.listView.setSelection(list.listView.getCount() - 1);
			settle();
			tap("加载更多");
			waitForTick();
			assertEquals(size, list.records.size());
		}
		// Index 21 is the last of the 22 records and holds record 1, while record 22 showed first:
		// the list runs from the highest number down.
		assertEquals("2025年社区服务1", list.records.get(21).getDistrict());
		assertEquals(0, list.listView.getFooterViewsCount());
		tap("mdsr_ll_title");
		tap("未确认");
		// Choosing 未确认 finishes this screen, so the new list's intent is read from this activity's
		// shadow, not the application's.
		assertTrue(list.isFinishing());
		ServiceRecordActivity unconfirmed = records(shadowOf(list).getNextStartedActivity());
		assertEquals(2, unconfirmed.records.size());
		assertTrue(texts().contains("(未确定)"));
		assertTrue(texts().contains("[  未确认  ]"));
	}

	@Test
	public void noRecordsShowsItsHint() throws Exception {
		signIn("manager", "123456");
		records(new Intent().putExtra("serviceState", 1));
		assertTrue(texts().contains("暂无服务记录！"));
		assertFalse(texts().contains("加载更多"));
	}

	@Test
	public void aFullLastPageEndsTheListWithoutATimeout() throws Exception {
		signIn("volunteer", "123456");
		// two of the volunteer's 22 confirmed records are unconfirmed again: 20 confirmed, two full pages
		org.json.JSONArray logs = store().getJSONArray("serviceLogs");
		// Flips the first two matching logs and stops. With fewer than two matches, getJSONObject
		// runs past the end and throws.
		for (int i = 0, back = 0; back < 2; i++)
			if (logs.getJSONObject(i).getString("_userId").equals("u2") && logs.getJSONObject(i).getString("isUpdated").equals("1")) {
				logs.getJSONObject(i).put("isUpdated", "0");
				back++;
			}
		ServiceRecordActivity list = records(new Intent().putExtra("serviceState", 1));
		// With exactly 20 records the second page is full, so a third load is needed to find the
		// end. It returns nothing and the size stays 20.
		for (int size : new int[] { 20, 20 }) {
			list.listView.setSelection(list.listView.getCount() - 1);
			settle();
			tap("加载更多");
			waitForTick();
			assertEquals(size, list.records.size());
		}
		assertEquals(0, list.listView.getFooterViewsCount());
		assertFalse(texts(), "获取服务记录超时，请稍候再试！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
