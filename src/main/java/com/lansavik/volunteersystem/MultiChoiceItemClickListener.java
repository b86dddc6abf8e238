/*
 * Toggles one row of the multi-choice dialog and keeps multiChoiceSelected in step with its check
 * mark.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.CheckedTextView;

final class MultiChoiceItemClickListener implements View.OnClickListener {
	final MultiChoiceAdapter adapter;
	/**
	 * Boxed so that remove(position) picks the object overload and drops that value, not the
	 * element at that index.
	 */
	private final Integer position;

	MultiChoiceItemClickListener(MultiChoiceAdapter adapter, Integer position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CheckedTextView cv = (CheckedTextView) v;
		if (cv.isChecked()) {
			cv.setChecked(false);
			adapter.activity.multiChoiceSelected.remove(position);
			
		} else {
			cv.setChecked(true);
			adapter.activity.multiChoiceSelected.add(position);
			
		}
	}
}
