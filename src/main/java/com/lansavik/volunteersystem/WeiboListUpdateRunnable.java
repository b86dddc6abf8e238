/*
 * Applies a loaded page to MyWeiboActivity on the UI thread unless the load was cancelled. It
 * closes the progress dialog, merges the list through appendWeibos and toggles the footer row. A
 * null list hides the list view and shows noneView.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import java.util.List;

final class WeiboListUpdateRunnable implements Runnable {
	final WeiboListLoadTask task;
    private final List list;
    private final String beforeTime;

    WeiboListUpdateRunnable(WeiboListLoadTask Task,List list, String beforeTime) {
    	task=Task;
    	this.list = list;
        this.beforeTime = beforeTime;
    }

    public final void run() {

        // A cancelled load leaves every view alone, including the dialog, which the cancel has
        // already closed.
        if (task.isStopRequested()) { return; }

        if (task.activity.progressDialog.isShowing()) { task.activity.progressDialog.dismiss(); }
        if (list != null) {
            MyWeiboActivity.updateWeiboList(task.activity,MyWeiboActivity.appendWeibos(task.activity,beforeTime, list));
            // the footer is shown only when at least 10 items came back
            if (list.size() < 10) {
            	task.activity.listView.removeFooterView(task.activity.footerView);
            }else{
            	// The count check keeps the same footer from being added twice across pages.
            	if (task.activity.listView.getFooterViewsCount() == 0){
            		task.activity.listView.addFooterView(task.activity.footerView);
            	}
            }
        } else {
        	task.activity.listView.setVisibility(View.GONE);
        	task.activity.noneView.setVisibility(View.VISIBLE);
        }
    }

}
