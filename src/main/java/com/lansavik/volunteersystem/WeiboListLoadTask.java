/*
 * Loads one page of entries off the UI thread for the current tab: the general feed on tab 0 and
 * the user's own entries on any other tab. Both are requested with the current user's
 * getManagerName value. The result, which may be null, goes with the same beforeTime to
 * WeiboListUpdateRunnable, which applies it on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.data.StoppableThread;

import java.util.List;

final class WeiboListLoadTask extends StoppableThread {
	final MyWeiboActivity activity;
	private final String beforeTime;
	WeiboListLoadTask(MyWeiboActivity activity, String beforeTime){this.activity = activity;this.beforeTime=beforeTime;}
	
    public final void run() {

        List list = null;

        if (activity.currentTab == 0) {
            
            // A non-empty beforeTime always goes to the server and bypasses the cache.
            if (beforeTime != null && beforeTime.length() > 0) {
            	
                list = activity.dataService.fetchWeibos(activity.dataService.currentUser().getManagerName(), beforeTime,activity.context);
                
            } else {
                
            	// without a beforeTime the cached list is used, fetched and cached only when empty
            	list = MyWeiboActivity.loadCachedWeibos(activity);
            	
                // beforeTime is null or empty on this path, and the freshly fetched list is saved
                // as the new cache.
                if (list == null || list.size() <= 0) {
                	list = activity.dataService.fetchWeibos(activity.dataService.currentUser().getManagerName(), beforeTime,activity.context);
                	MyWeiboActivity.saveCachedWeibos(activity,list);
                }
                
            }
        } else {
            
        	// Tab 1 follows the same rules, but its cache is stored under the "own" key, apart
        	// from the feed's cache.
        	if (beforeTime != null && beforeTime.length() > 0) {
            
        		list = activity.dataService.fetchOwnWeibos(activity.dataService.currentUser().getManagerName(), beforeTime,activity.context);
        		
            } else {
            
            	list = MyWeiboActivity.loadCachedWeibos(activity,"own");
            	
            	if (list == null || list.size() <= 0) {
            		list = activity.dataService.fetchOwnWeibos(activity.dataService.currentUser().getManagerName(), beforeTime,activity.context);
            		MyWeiboActivity.saveCachedWeibos(activity,list,"own");
            	}
            	
            }
        }

        // Stop requests are not checked here; the runnable checks them before touching any view.
        activity.runOnUiThread(new WeiboListUpdateRunnable(this,list,beforeTime));

    }
   
}
