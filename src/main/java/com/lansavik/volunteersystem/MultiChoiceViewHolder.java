/*
 * Holds a row's CheckedTextView, which MultiChoiceAdapter stores as the row's tag for reuse.
 */
package com.lansavik.volunteersystem;

import android.widget.CheckedTextView;

final class MultiChoiceViewHolder {
	final MultiChoiceAdapter adapter;
	CheckedTextView checkBox;

	MultiChoiceViewHolder(MultiChoiceAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
