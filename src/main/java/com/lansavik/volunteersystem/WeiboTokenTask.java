/*
 * Checks a Weibo access token off the UI thread by asking the DataService for its uid and binding
 * it to the current user. It then reports back to WeiboAuthorizeActivity. onPostExecute hides the
 * progress layout, shows a toast for codes 1 and 0, and finishes the activity with the code in an
 * intent.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lansavik.volunteersystem.api.DataService;
import com.lansavik.volunteersystem.api.ServiceLocator;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * Validates the token in the background, then finishes with a "result" extra: 0 means no uid, 1
 * means matched, 2 means a uid was found but bindWeibo failed.
 */
final class WeiboTokenTask extends AsyncTask {
    final WeiboAuthorizeActivity activity;
    private final Oauth2AccessToken token;

    WeiboTokenTask(final WeiboAuthorizeActivity weiboAuthorizeActivity,
            final Oauth2AccessToken token) {
        super();
        this.activity = weiboAuthorizeActivity;
        this.token = token;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        final DataService ds = ServiceLocator.getInstance().getService();
        // A uid of 0 or less counts as none found, which gives result 0 without calling bindWeibo.
        final long tokenUid = ds.getTokenUid(this.token);
        System.out.print("获取到的uid:" + tokenUid);
        Integer result = 0;
        if (tokenUid > 0L) {
            // bindWeibo receives the token string, its expiry time and the uid, each as a string.
            if (ds.bindWeibo(this.token.getToken(),
                    String.valueOf(this.token.getExpiresTime()),
                    String.valueOf(tokenUid), this.activity)) {
                result = Integer.valueOf(1);
                ds.currentUser().markLoaded();
            } else {
                result = Integer.valueOf(2);
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object result_o) {
        // doInBackground always returns an Integer, so this cast and the unboxing hold.
        final int result = ((Integer) result_o).intValue();
        this.activity.progressLayout.setVisibility(View.GONE);
        switch (result) {
        case 1:
            Toast.makeText(this.activity, "验证成功!", Toast.LENGTH_SHORT).show();
            break;
        case 0:
            Toast.makeText(this.activity, "获取新浪微博id失败",
                    Toast.LENGTH_SHORT).show();
            break;
        // Code 2, a failed bind, shows no toast.
        case 2:
        }
        final Intent intent = new Intent();
        intent.putExtra("result", result);
        // Always returns RESULT_OK; the outcome is carried only in the extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
