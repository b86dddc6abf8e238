package com.lansavik.volunteersystem;

import com.baidu.location.a_2;
import com.baidu.location.c;

final class LocationReceiver implements c {
	final MyZoneWeiboActivity activity;

	LocationReceiver(MyZoneWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Clears locationText before appending, so repeated callbacks replace the text instead of
	 * stacking it.
	 */
	@Override
	public void a(a_2 location) {
		activity.locationText.delete(0, activity.locationText.length());
		activity.locationText.append(location.b.g);
		activity.runOnUiThread(new WeiboContentUpdater(this));

		if(activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();

		}
		
		activity.locationClient.e();
	}
}
