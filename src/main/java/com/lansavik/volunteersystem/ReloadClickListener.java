/*
 * Footer click handler that reaches CheckListIndefinitiveActivity through the LoadCancelListener
 * and runs its loadData again.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.view.View.OnClickListener;

final class ReloadClickListener implements OnClickListener {
	ReloadClickListener(LoadCancelListener loadcancellistener) {
		loadCancelListener = loadcancellistener;
	}

	@Override
	public final void onClick(View view) {
		loadCancelListener.activity.loadData();
	}

	final LoadCancelListener loadCancelListener;
}
