package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.PageResult;

final class WeiboCommentThread extends Thread{
	final MyWeiboActivity activity;
    private final PageResult weibo;
    private final String keyword;
    WeiboCommentThread(MyWeiboActivity Activity,final PageResult wb, String key){activity = Activity;weibo=wb;keyword=key;}
    /**
     * Posts the keyword as a comment on the entry with the given title, off the UI thread.
     */
    public final void run() {

        boolean success = activity.user.isActive(weibo.getTitle(), keyword,activity);
        activity.runOnUiThread(new WeiboCommentResultRunnable(this,success,weibo));

    }
}
