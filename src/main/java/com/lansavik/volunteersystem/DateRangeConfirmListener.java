/*
 * Stores the picked date as the start or the end of a search range, chosen by pickerIndex, and
 * rejects a range whose start falls after its end.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;

final class DateRangeConfirmListener implements View.OnClickListener {
	final ProjectSearchingActivity activity;

	DateRangeConfirmListener(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	// Compares year, month and day in that order.
	private static boolean isAfter(int[] first, int[] second) {
		// The first differing part decides. Equal arrays return false, so a start equal to the end
		// is allowed. E.g. {10,3,1} against {10,2,28}: the years match and 3 > 2, so true.
		for (int i = 0; i < first.length; i++) {
			if (first[i] != second[i]) {
				return first[i] > second[i];
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// A pickerIndex of 0 edits the start date and any other value edits the end. Months get +1
		// because DatePicker counts them from 0.
		if (activity.pickerIndex == 0) {
			activity.startDateParts = new int[] {
					activity.datePicker.getYear(),
					activity.datePicker.getMonth() + 1,
					activity.datePicker.getDayOfMonth() };
			// On a conflict a toast shows and the field is blanked, yet the new parts stay stored
			// in the array.
			if (activity.endDateParts != null
					&& isAfter(activity.startDateParts, activity.endDateParts)) {
				Toast.makeText(activity.context, "开始时间必须小于结束时间",
						Toast.LENGTH_LONG).show();
				activity.pendingDateView.setText("");
			} else {
				activity.pendingDateView.setText(activity.startDateParts[0] + "-"
						+ activity.startDateParts[1] + "-"
						+ activity.startDateParts[2]);
			}
		} else {
			activity.endDateParts = new int[] {
					activity.datePicker.getYear(),
					activity.datePicker.getMonth() + 1,
					activity.datePicker.getDayOfMonth() };
			if (activity.startDateParts != null
					&& isAfter(activity.startDateParts, activity.endDateParts)) {
				Toast.makeText(activity.context, "结束时间必须大于等于开始时间",
						Toast.LENGTH_LONG).show();
				activity.pendingDateView.setText("");
			} else {
				activity.pendingDateView.setText(activity.endDateParts[0] + "-"
						+ activity.endDateParts[1] + "-"
						+ activity.endDateParts[2]);
			}
		}
		activity.dateDialog.dismiss();
	}
}
