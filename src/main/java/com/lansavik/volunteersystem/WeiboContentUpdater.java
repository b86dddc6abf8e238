/*
 * Refills contentEdit on the UI thread from the location text and subject. It uses the login or
 * logout template depending on which view is selected.
 */
package com.lansavik.volunteersystem;

final class WeiboContentUpdater implements Runnable {
	final LocationReceiver receiver;

	WeiboContentUpdater(LocationReceiver locationReceiver) {
		super();
		receiver = locationReceiver;
	}

	@Override
	public void run() {
		// With neither view selected, the text is left unchanged.
		if (receiver.activity.loginView.isSelected())
		receiver.activity.contentEdit.setText(String.format(
				receiver.activity.getString(R.string.weibo_default_content_login),
				receiver.activity.locationText.toString(),
				receiver.activity.subject));
		else if (receiver.activity.logoutView.isSelected())
		{
			
			receiver.activity.contentEdit.setText(String.format(
					receiver.activity.getString(R.string.weibo_default_content_logout),
					receiver.activity.locationText.toString(),
					receiver.activity.subject));
		}
	}
}
