package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class UserInfoTask extends StoppableThread {
	final MyZoneWeiboActivity activity;
	private final String title;
	private final String content;

	/**
	 * content is always null here. Only title reaches publish.
	 */
	UserInfoTask(MyZoneWeiboActivity activity, String title) {
		super();
		this.activity = activity;
		this.title = title;
		this.content = null;
	}

	@Override
	public void run() {
		MyZoneWeiboActivity.publish(activity, title);
	}
}
