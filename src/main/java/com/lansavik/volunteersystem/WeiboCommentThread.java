package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.PageResult;

final class WeiboCommentThread extends Thread{
	final MyWeiboActivity activity;
    private final PageResult weibo;
    private final String content;
    WeiboCommentThread(MyWeiboActivity Activity,final PageResult wb, String content){activity = Activity;weibo=wb;this.content=content;}
    /**
     * Posts the content as a comment on the entry with the given title, off the UI thread.
     */
    public final void run() {

        boolean success = activity.dataService.commentWeibo(weibo.getTitle(), content,activity);
        activity.runOnUiThread(new WeiboCommentResultRunnable(this,success,weibo));

    }
}
