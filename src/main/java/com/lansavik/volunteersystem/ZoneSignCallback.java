/*
 * Receives the result of the zone check for a sign-in or sign-out post in MyZoneWeiboActivity.
 * Outside the zone, a Toast is posted to the UI thread. Inside it, the content box is filled from
 * the login or logout template, formatted with the location text and subject.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.DistanceCallback;

final class ZoneSignCallback implements DistanceCallback {
	final MyZoneWeiboActivity activity;
	ZoneSignCallback(MyZoneWeiboActivity a){activity = a;}
	public final void onResult(boolean isZone) {
		if (activity.progressDialog.isShowing()) {
        	activity.progressDialog.dismiss();
        }
		if (!isZone){
			activity.runOnUiThread(new ZoneSignToastRunnable(this));
		}else{
			// If neither view is selected, the content is left as it was.
			if (activity.loginView.isSelected()){
			    activity.contentEdit.setText(String.format(activity.getString(R.string.weibo_default_content_login),
			    		                        activity.locationText.toString(),activity.subject));
			}else if(activity.logoutView.isSelected()){
			    activity.contentEdit.setText(String.format(activity.getString(R.string.weibo_default_content_logout),
			    		                        activity.locationText.toString(),activity.subject));
		    }
		}
	}

}
