/*
 * When the dialog it listens to is cancelled, asks the StoppableThread passed in at construction
 * to stop by calling its requestStop.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class AddMenberCancelListener implements DialogInterface.OnCancelListener {
	
	final AddMenberActivity activity;
	private final StoppableThread task;
	
	AddMenberCancelListener(AddMenberActivity context, StoppableThread thread) {
		
		activity = context;
		task = thread;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		
		task.requestStop();
	}
}
