/*
 * When the dialog it is attached to is cancelled, asks the given StoppableThread to stop.
 * VolunteerListUpdater, for one, checks that flag and skips its update.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class GroupTaskCancelListener implements DialogInterface.OnCancelListener {

	final GroupManagerActivity activity;
	private final StoppableThread task;
	
	GroupTaskCancelListener(GroupManagerActivity activity, StoppableThread task) {
		this.activity = activity;
		this.task = task;
	}
	
	public final void onCancel(DialogInterface dialog) {
		task.requestStop();
	}	
}
