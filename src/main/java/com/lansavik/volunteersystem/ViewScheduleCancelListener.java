/*
 * When the progress dialog is cancelled, this asks the running task to stop; LoadMissionUiTask and
 * SignUpResultTask read that request and skip dismissing the dialog.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class ViewScheduleCancelListener implements DialogInterface.OnCancelListener {
	final ViewScheduleActivity activity;
	private final StoppableThread task;

	ViewScheduleCancelListener(final ViewScheduleActivity activity, final StoppableThread task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.requestStop();
	}
}
