/*
 * On the UI thread, turns the scan lookup into navigation. A found user opens
 * ConditionResultActivity with a "condition" bundle; otherwise a not-found toast is shown. Either
 * way, the scan activity then finishes.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

final class ScanUserResultRunnable implements Runnable {
	final ScanUserLoadTask task;

	ScanUserResultRunnable(ScanUserLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// A cancelled lookup returns before finishing, leaving the scan screen open.
		if (task.isStopRequested()) {
			return;
		}
		if (task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}
		if (task.activity.scannedUser != null) {
			Bundle bundle = new Bundle();
			// Check method 0, plus the user's department, email and manager name, are passed under
			// these keys.
			bundle.putInt("check_method", 0);
			bundle.putString("_userName", task.activity.scannedUser.getDepartment());
			bundle.putString("cn", task.activity.scannedUser.getEmail());
			bundle.putString("userId", task.activity.scannedUser.getManagerName());
			Intent intent = new Intent(task.activity.getBaseContext(), ConditionResultActivity.class);
			intent.putExtra("condition", bundle);
			task.activity.startActivity(intent);
		} else {
			Toast.makeText(task.activity, "不存在该用户", Toast.LENGTH_SHORT).show();
		}
		task.activity.finish();
	}
}
