package com.lansavik.volunteersystem;

import android.app.Activity;
import android.view.View;

final class AuthorizeCancelListener implements View.OnClickListener {
    final WeiboAuthorizeActivity activity;

    AuthorizeCancelListener(final WeiboAuthorizeActivity weiboAuthorizeActivity) {
        super();
        this.activity = weiboAuthorizeActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Cancel still reports RESULT_OK, but with no intent. WeiboTokenTask, by contrast,
        // adds a "result" extra.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
