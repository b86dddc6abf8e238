/*
 * Drives the Weibo authorization WebView for WeiboAuthorizeActivity. It shows the activity's
 * progress bar while a page loads and hides it when the page finishes. It hands the callback URL
 * to the activity instead of loading it, cancels any page with an SSL error and sends sms: links
 * to the messaging app.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AuthorizeWebViewClient extends WebViewClient {
    final WeiboAuthorizeActivity activity;

    AuthorizeWebViewClient(
            final WeiboAuthorizeActivity weiboAuthorizeActivity) {
        super();
        this.activity = weiboAuthorizeActivity;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url,
            final Bitmap favicon) {
        // A URL that begins with the callback_url string ends the web flow. stopLoading keeps the
        // WebView from requesting that address, and the progress bar is not shown for it.
        if (url.startsWith(this.activity.getString(R.string.callback_url))) {
            WeiboAuthorizeActivity.handleCallbackUrl(this.activity, url);
            view.stopLoading();
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
            final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public final void onReceivedSslError(final WebView view,
            final SslErrorHandler handler, final SslError error) {
        // Cancelling the handler stops the load on every SSL error, so the page is not shown.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view,
            final String url) {
        boolean result;
        // An sms: link such as sms:12345 opens a message composer with the address 12345.
        // Returning true tells the WebView not to load the link itself.
        if (url.startsWith("sms:")) {
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("address", url.replace("sms:", ""));
            sendIntent.setType("vnd.android-dir/mms-sms");
            this.activity.startActivity(sendIntent);
            result = true;
        } else {
            result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }
}
