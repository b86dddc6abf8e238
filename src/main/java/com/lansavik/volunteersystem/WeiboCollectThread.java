/*
 * Sends the collect request for one entry id off the UI thread, then hands the boolean result to
 * WeiboCollectResultRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

final class WeiboCollectThread extends Thread {
	final MyWeiboActivity activity;
    private final String weiboId;
    WeiboCollectThread(MyWeiboActivity Activity,String weiboId){activity = Activity;this.weiboId=weiboId;}
    public final void run() {
        boolean success = activity.dataService.collectWeibo(weiboId,activity);
        activity.runOnUiThread(new WeiboCollectResultRunnable(this,success));
    }
}
