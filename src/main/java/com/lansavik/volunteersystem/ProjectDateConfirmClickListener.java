package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Keeps the picked date inside the project range. Before the start it takes the start, and after
 * the end it takes the end, each with a toast.
 */
final class ProjectDateConfirmClickListener implements View.OnClickListener {

	final ManageProjectCheckActivity activity;
	
	ProjectDateConfirmClickListener(ManageProjectCheckActivity context) {
		
		activity = context;
	}
	
	@Override
	public final void onClick(View view) {
		
		Calendar date = Calendar.getInstance();
		date.set(activity.datePicker.getYear(), activity.datePicker.getMonth(), activity.datePicker.getDayOfMonth());
		Calendar compare = (Calendar) date.clone();
		// startDate and endDate hold 1-based months, so 1 is subtracted. The picker month is
		// already 0-based.
		compare.set(activity.startDate[0], activity.startDate[1] - 1, activity.startDate[2]);
		if (date.before(compare)) {
		
			Toast.makeText(activity, "选择的日期不合理,默认项目开始时间!", Toast.LENGTH_LONG).show();
		} else {
		
			compare.set(activity.endDate[0], activity.endDate[1] - 1, activity.endDate[2]);
			if (date.after(compare)) {
				
				Toast.makeText(activity, "选择的日期不合理,默认项目结束时间!", Toast.LENGTH_LONG).show();
			} else {
				
				compare = date;
			}
		}
		
		// The month gets 1 added back for display. The text is stored in h for the check lists.
		activity.checkDateView.setText(compare.get(Calendar.YEAR) + "-" + (compare.get(Calendar.MONTH) + 1) + "-" 
		      + compare.get(Calendar.DATE));
		VolunteerApplication.checkDate = activity.checkDateView.getText().toString();
		activity.dateDialog.dismiss();
	}
}
