/*
 * Checks attendance by scanning: the test sets the scanned ID number through the
 * volunteer.scan.code system property, and surface() fires the preview's surfaceCreated callbacks
 * that start the scan. A known number finishes the scanner and opens ConditionResultActivity
 * titled 扫描考勤 with that volunteer. An unknown one shows a toast and finishes.
 */
package com.lansavik.volunteersystem;

import static com.lansavik.volunteersystem.ProjectCheckTest.follow;
import static com.lansavik.volunteersystem.ProjectCheckTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

/** ScanCheckActivity (issue 7): the camera's scanned code (a certificate number) finds the volunteer. */
public class ScanCheckTest extends ScreenTestBase {

	@After
	public void noCode() {
		// Clears the code so that no later test scans a leftover number.
		System.clearProperty("volunteer.scan.code");
	}

	/** The preview's surface comes up, as the phone makes it once the screen shows (Robolectric makes none). */
	static void surface(Activity scan) throws Exception {
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		// Every callback registered on the fake holder gets the created surface, then the app
		// settles so that the lookup can reach the server.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(preview.getHolder());
		settle();
	}

	@Test
	public void aScannedCodeOpensTheScanCheckOfThatVolunteerAndAnUnknownOneSaysSo() throws Exception {
		// The base setup resets the organization code to null, so the check screen gets one here.
		VolunteerApplication.organizationCode = "4028818811a15abe0111a1a517480004";
		open(CNCheckActivity.class, CheckListTest.checked("2026-12-20", "m2", 50));
		System.setProperty("volunteer.scan.code", "440101199707070073");
		tap("扫一扫");
		Activity scan = follow(".ScanCheckActivity");
		surface(scan);
		// The scanner finishes once it has handed the found volunteer on.
		assertTrue(scan.isFinishing());
		follow(".ConditionResultActivity");
		assertEquals("扫描考勤", ((TextView) find("top_title")).getText().toString());
		assertTrue(texts(), texts().contains("zhaolei") && texts().contains("440101199707070073"));
		System.setProperty("volunteer.scan.code", "440101000000000000");
		// The unknown number is scanned on a scanner opened directly, without the check screen.
		scan = open(ScanCheckActivity.class, new Intent());
		surface(scan);
		assertEquals("不存在该用户", toast());
		assertTrue(scan.isFinishing());
	}
}
