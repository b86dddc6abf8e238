/*
 * Applies a finished comment on the UI thread: it closes the progress dialog and, on success,
 * raises the entry's reply count. The visible tab's list is pushed back into the adapter so the
 * comment button shows the new count. The entry with the same title in the other tab's list is
 * raised too, so both lists agree when the tab changes. A failed comment only closes the dialog.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

import com.lansavik.volunteersystem.model.PageResult;

import java.util.Iterator;

final class WeiboCommentResultRunnable implements Runnable {

	final WeiboCommentThread thread;
    private final boolean success;
    private final PageResult weibo;

    WeiboCommentResultRunnable(WeiboCommentThread Task, boolean flag, PageResult wb) {
    	thread=Task;
        success = flag;
        weibo = wb;
    }

    public final void run() {

        if (thread.activity.progressDialog.isShowing()) { thread.activity.progressDialog.dismiss(); }

        if (success) {
        	Toast.makeText(thread.activity, thread.activity.getString(R.string.weibo_comment_success), Toast.LENGTH_SHORT).show();
        	// The count is raised on the tagged object itself, so any list holding that object
        	// shows the new value when setWeibos redraws.
        	weibo.setCount(weibo.getCount() + 1);
            
            if (thread.activity.currentTab == 0) {
            	
            	thread.activity.adapter.setWeibos(thread.activity.weiboList);
                
                // keep the reply count of the same entry in the other tab's list in step
                if (thread.activity.secondList != null) {
                    
                	// Only the first title match is raised, then the loop stops.
                	for (Iterator it = thread.activity.secondList.iterator(); it.hasNext() ; ) {
                        PageResult wb = (PageResult) it.next();
                        if (wb.getTitle().equals(weibo.getTitle())) {
                            wb.setCount(wb.getCount() + 1);
                            break;
                        }
                    }
                }

            } else {

            	thread.activity.adapter.setWeibos(thread.activity.secondList);
                
                if (thread.activity.weiboList != null) { 
                	
                	for (Iterator it = thread.activity.weiboList.iterator(); it.hasNext() ; ) {
                        PageResult wb = (PageResult)it.next();
                        if (wb.getTitle().equals(weibo.getTitle())) {
                            wb.setCount(wb.getCount() + 1);
                            break;
                        }
                    }
                    
                }
            }
        }
    }

}
