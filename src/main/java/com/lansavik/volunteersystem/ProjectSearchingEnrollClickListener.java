/*
 * Handles a tap on a result row's enroll button by opening dialog 1 on the result screen and
 * recording which service and row the enrollment is for.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

final class ProjectSearchingEnrollClickListener implements View.OnClickListener {

	final ProjectSearchingResultAdapter adapter;

	private final ServiceActivity item;
	private final int position;

	ProjectSearchingEnrollClickListener(
			ProjectSearchingResultAdapter adapter,
			ServiceActivity item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.showDialog(1);
		// joinSubject is read when the dialog is confirmed, and joinPosition when the join outcome
		// is applied to the row.
		adapter.activity.joinSubject = item.getServiceName();
		adapter.activity.joinPosition = position;
	}

}
