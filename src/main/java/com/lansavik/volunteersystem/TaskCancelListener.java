/*
 * Links a dialog to a running StoppableThread: cancelling the dialog asks the task to stop. A task
 * that checks the flag, as FlightListTask's result step does, then drops its result.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class TaskCancelListener implements DialogInterface.OnCancelListener
{
	final FlightManagerActivity activity;
	private final StoppableThread task;
	
	TaskCancelListener(FlightManagerActivity activity, StoppableThread task)
	{
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		this.task.requestStop();
	}
}
