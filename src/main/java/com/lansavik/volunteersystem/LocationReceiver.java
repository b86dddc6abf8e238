/*
 * Handles a location fix for the Weibo screen. It stores the address text, has WeiboContentUpdater
 * refill the post on the UI thread, closes the progress dialog and stops the location client.
 */
package com.lansavik.volunteersystem;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class LocationReceiver implements BDLocationListener {
	final MyZoneWeiboActivity activity;

	LocationReceiver(MyZoneWeiboActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.locationText.delete(0, activity.locationText.length());
		activity.locationText.append(location.getAddrStr());
		activity.runOnUiThread(new WeiboContentUpdater(this));

		if(activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();

		}
		
		activity.locationClient.stop();
	}
}
