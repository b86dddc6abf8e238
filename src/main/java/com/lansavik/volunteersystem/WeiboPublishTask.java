/*
 * Stoppable worker thread that, once started, hands its activity and the text given at
 * construction to the static MyZoneWeiboActivity.publish.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

final class WeiboPublishTask extends StoppableThread {
	final MyZoneWeiboActivity activity;
	private final String text;
	private final String content;

	/**
	 * content is always null here. Only text reaches publish.
	 */
	WeiboPublishTask(MyZoneWeiboActivity activity, String text) {
		super();
		this.activity = activity;
		this.text = text;
		this.content = null;
	}

	@Override
	public void run() {
		// publish is called on this background thread, not on the UI thread.
		MyZoneWeiboActivity.publish(activity, text);
	}
}
