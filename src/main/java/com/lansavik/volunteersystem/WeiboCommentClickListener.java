/*
 * Opens the comment dialog for the entry in the tapped button's tag. The dialog title is the
 * comment button text formatted with an empty count, and the message is null.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.PageResult;

final class WeiboCommentClickListener implements View.OnClickListener {

	final WeiboListAdapter adapter;
	WeiboCommentClickListener(WeiboListAdapter A){adapter=A;}

    public final void onClick(View v) {

        PageResult wb = (PageResult) v.getTag();

        MyWeiboActivity.showWeiboDialog(adapter.activity,String.format(adapter.activity.getString(R.string.weibo_btn_comment), ""), null, wb);

    }

}
