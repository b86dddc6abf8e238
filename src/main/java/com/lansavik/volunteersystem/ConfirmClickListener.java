/*
 * Handles the confirm button of the region dialog. It applies the highlighted pick, if there is
 * one, then closes the dialog and runs the shared close step.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.LoginInfo;

final class ConfirmClickListener implements View.OnClickListener
{
	final CommonProjectActivity activity;
	
	ConfirmClickListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View paramView)
	{
		if (this.activity.sampleButton != null)
		{
			// The selected button's id is used as the index into choices.
			LoginInfo info = (LoginInfo) this.activity.choices.get(this.activity.sampleButton.getId());
			// The choice's password field holds the name and its username field the id. Both are
			// saved, and the list reloads from page 1.
			this.activity.provinceName = info.getPassword();
			this.activity.provinceId = info.getUsername();
			this.activity.saveProvince(this.activity.provinceName, this.activity.provinceId);
			this.activity.sampleButton = null;
			this.activity.page = 1;
			this.activity.loadData();
		}
		this.activity.choiceDialog.dismiss();
		CommonProjectActivity.onRegionDialogClosed(this.activity);
	}
}
