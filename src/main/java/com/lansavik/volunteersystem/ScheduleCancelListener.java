package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

/**
 * When the dialog it is attached to is cancelled, requests a stop on the StoppableThread it was
 * built with. Honouring that flag is left to the thread's result handling.
 */
final class ScheduleCancelListener implements DialogInterface.OnCancelListener {
	private final StoppableThread task;
	final ScheduleArrangementActivity activity;

	ScheduleCancelListener(ScheduleArrangementActivity activity, StoppableThread task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.requestStop();
	}
}
