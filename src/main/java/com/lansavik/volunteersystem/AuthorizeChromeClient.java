/*
 * Forwards the WebView's load progress, from 0 to 100, to WeiboAuthorizeActivity's progress bar.
 * AuthorizeWebViewClient shows and hides that bar.
 */
package com.lansavik.volunteersystem;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AuthorizeChromeClient extends WebChromeClient {
    final WeiboAuthorizeActivity activity;
    
    AuthorizeChromeClient(final WeiboAuthorizeActivity weiboAuthorizeActivity) {
        super();
        this.activity = weiboAuthorizeActivity;
    }
    
    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
    }
}
