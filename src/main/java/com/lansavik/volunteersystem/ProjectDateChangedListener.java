/*
 * Listens for DatePicker changes on the check screen; the callback body is empty, so moving the
 * picker changes no activity state here.
 */
package com.lansavik.volunteersystem;

import android.widget.DatePicker;

final class ProjectDateChangedListener implements DatePicker.OnDateChangedListener {

	final ManageProjectCheckActivity activity;
	
	ProjectDateChangedListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		
	}

}
