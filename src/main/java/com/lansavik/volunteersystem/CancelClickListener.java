/*
 * Handles the cancel button of the region dialog. It clears the pending pick in sampleButton so
 * nothing is applied, dismisses the dialog, then runs the shared close step.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
	final CommonProjectActivity activity;
	
	CancelClickListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		this.activity.sampleButton = null;
		this.activity.choiceDialog.dismiss();
		CommonProjectActivity.onRegionDialogClosed(this.activity);
	}
}
