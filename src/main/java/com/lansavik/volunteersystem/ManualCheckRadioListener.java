/*
 * Maps the checked radio to checkType, the code ManualCheckSubmitTask sends: mpcmc_rb_normal gives
 * "1", mpcmc_rb_eol "2", mpcmc_rb_absent "3" and mpcmc_rb_afl "4"; any other id leaves checkType
 * unchanged.
 */
package com.lansavik.volunteersystem;

import android.widget.RadioGroup;

final class ManualCheckRadioListener implements RadioGroup.OnCheckedChangeListener {

	final ManualCheckActivity activity;

	ManualCheckRadioListener(ManualCheckActivity act) {

		activity = act;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {

		case R.id.mpcmc_rb_normal:

			activity.checkType = "1";
			break;

		case R.id.mpcmc_rb_eol:

			activity.checkType = "2";
			break;

		case R.id.mpcmc_rb_absent:

			activity.checkType = "3";
			break;

		case R.id.mpcmc_rb_afl:

			activity.checkType = "4";
			break;
		}
	}
}
