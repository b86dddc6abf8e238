/*
 * Handles the action button of an entry row, whose tag is the row's PageResult. On the first tab
 * it collects the entry by its title; on any other tab it opens a confirmation dialog before
 * deleting the entry.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.PageResult;

final class WeiboActionClickListener implements View.OnClickListener {

	final WeiboListAdapter adapter;
	WeiboActionClickListener(WeiboListAdapter A){adapter=A;}

    public final void onClick(View v) {

    	PageResult wb = (PageResult) v.getTag();

        if (adapter.activity.currentTab == 0) {
        	MyWeiboActivity.collectWeibo(adapter.activity,wb.getTitle());
        } else {
        	MyWeiboActivity.showWeiboDialog(adapter.activity,adapter.activity.getString(R.string.weibo_dialog_title), adapter.activity.getString(R.string.weibo_dialog_del_comfirm), wb);
        }

    }

}
