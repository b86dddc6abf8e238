/*
 * Runnable that refreshes provinceUnaccessView. areaName is read only when it runs, so whichever
 * value is current at that moment is shown.
 */
package com.lansavik.volunteersystem;

final class ProvinceTextUpdater implements Runnable {
	final ProjectSearchingActivity activity;

	ProvinceTextUpdater(ProjectSearchingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// Fills the province pattern with VolunteerApplication.areaName.
		activity.provinceUnaccessView.setText(String.format(activity.getString(R.string.srerchProvincePattern), VolunteerApplication.areaName));
	}
}
