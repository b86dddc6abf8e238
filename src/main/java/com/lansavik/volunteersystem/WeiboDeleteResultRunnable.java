/*
 * Applies a finished delete on the UI thread. It closes the progress dialog and, on success,
 * removes the entry from the visible tab's list and redraws the adapter with that list. It also
 * removes the entry with the same title from the other tab's list so it does not come back on a
 * tab switch. A failed delete only closes the dialog.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

import com.lansavik.volunteersystem.model.PageResult;

import java.util.Iterator;

final class WeiboDeleteResultRunnable implements Runnable {

	final WeiboDeleteThread thread;
    private final boolean success;
    private final PageResult weibo;

    WeiboDeleteResultRunnable(WeiboDeleteThread Task, boolean flag, PageResult wb) {
    	thread=Task;
        success = flag;
        weibo = wb;
    }

    public final void run() {

        if (thread.activity.progressDialog.isShowing()) { thread.activity.progressDialog.dismiss(); }

        if (success) {
        	Toast.makeText(thread.activity, thread.activity.getString(R.string.weibo_delete_success), Toast.LENGTH_SHORT).show();
            
            if (thread.activity.currentTab == 0) {
                
            	// Removes the tagged object itself from the visible list; the other list is
            	// searched by title below.
            	thread.activity.weiboList.remove(weibo);
                thread.activity.adapter.setWeibos(thread.activity.weiboList);
                
                // remove the same entry from the other tab's list
                if (thread.activity.secondList != null) {
                    
                	PageResult twin = null;
                    
                    // The match is only remembered inside the loop and removed after it, because
                    // removing from the list mid-iteration would make the iterator throw
                    // ConcurrentModificationException.
                    for (Iterator it = thread.activity.secondList.iterator(); it.hasNext() ; ) {
                        PageResult wb = (PageResult) it.next();
                        if (wb.getTitle().equals(weibo.getTitle())) {
                            twin = wb;
                            break;
                        }
                    }

                    if (twin != null) { thread.activity.secondList.remove(twin); }
                    
                }

            } else {

                // Same steps with the tabs' roles swapped: secondList first, then the first title
                // match in weiboList.
                thread.activity.secondList.remove(weibo);
                thread.activity.adapter.setWeibos(thread.activity.secondList);
                
                if (thread.activity.weiboList != null) {

                	PageResult twin = null;

                    for (Iterator it = thread.activity.weiboList.iterator(); it.hasNext() ; ) {
                        PageResult wb = (PageResult)it.next();
                        if (wb.getTitle().equals(weibo.getTitle())) {
                            twin = wb;
                            break;
                        }
                    }

                    if (twin != null) { thread.activity.weiboList.remove(twin); }
                    
                }
            }
        }
    }

}
