package com.lansavik.volunteersystem;

final class WeiboCollectThread extends Thread {
	final MyWeiboActivity activity;
    private final String keyword;
    WeiboCollectThread(MyWeiboActivity Activity,String key){activity = Activity;keyword=key;}
    /**
     * Runs the collect request off the UI thread and reports the outcome back on it.
     */
    public final void run() {
        boolean success = activity.user.hasItem(keyword,activity);
        activity.runOnUiThread(new WeiboCollectResultRunnable(this,success));
    }
}
