/*
 * Sends the delete request for one entry, identified by its title, off the UI thread, then hands
 * the result and the entry to WeiboDeleteResultRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.PageResult;

final class WeiboDeleteThread extends Thread {
	
	final MyWeiboActivity activity;
    private final PageResult weibo;

    WeiboDeleteThread(MyWeiboActivity Activity,PageResult wb) {
    	activity = Activity;
        weibo = wb;
    }

    public final void run() {
        boolean success = activity.dataService.deleteWeibo(weibo.getTitle(),activity);
        activity.runOnUiThread(new WeiboDeleteResultRunnable(this,success,weibo));
    }

}
