/*
 * Opens WeiBoImageActivity for a tapped picture, passing the picture source string that
 * WeiboListAdapter stored as the view's tag as the Intent's action.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class WeiboImageClickListener implements View.OnClickListener {

	final WeiboListAdapter adapter;
	WeiboImageClickListener(WeiboListAdapter A){adapter=A;}

	public final void onClick(View v) {
        Intent goto_detail = new Intent(adapter.activity, WeiBoImageActivity.class);
		goto_detail.setAction((String) v.getTag());
        adapter.activity.startActivity(goto_detail);
	}

}
