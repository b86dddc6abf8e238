/*
 * Opens WeiBoImageActivity for the tapped image. The image URL comes from the view's tag and
 * travels as the intent's action string, not as an extra.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class WeiboDetailImageClickListener implements View.OnClickListener {
    final WeiboDetailActivity activity;
    
    WeiboDetailImageClickListener(WeiboDetailActivity weiboDetailActivity) {
        super();
        this.activity = weiboDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        String url = (String)view.getTag();
        Intent intent = new Intent(this.activity, WeiBoImageActivity.class);
        intent.setAction(url);
        this.activity.startActivity(intent);
    }
}
