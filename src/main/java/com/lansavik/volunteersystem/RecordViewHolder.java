/*
 * Caches one row's six text views; RecordListAdapter keeps it as the row view's tag.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class RecordViewHolder {

	final RecordListAdapter owner;
	TextView nameText, dateText, titleText, loginText, logoffText, cancelText;

	RecordViewHolder(RecordListAdapter adapter) {
		owner = adapter;
	}
}
