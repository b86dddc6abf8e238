/*
 * Runs the Weibo OAuth2 authorization page in a WebView and turns its redirect into an access
 * token. onCreate checks the INTERNET permission and builds the authorize URL from the client id,
 * the token response type, the redirect URI and the mobile display. It then hands the page to
 * AuthorizeWebViewClient and AuthorizeChromeClient. handleCallbackUrl parses the redirect's query
 * values into either a token passed to WeiboTokenTask or a cancel or error toast, using the
 * progressLayout set up in onCreate. Any key press records RESULT_OK before default handling.
 */
package com.lansavik.volunteersystem;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.util.Utility;

public class WeiboAuthorizeActivity extends Activity {
	// 解析回调地址中的授权结果
	static void handleCallbackUrl(WeiboAuthorizeActivity activity, String url) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		Bundle values = Utility.parseUrl(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		if (error == null && errorCode == null) {
			// Cookies set by the authorization page are flushed to persistent storage before the
			// token is built.
			CookieSyncManager.createInstance(activity).sync();
			Oauth2AccessToken accessToken = new Oauth2AccessToken();
			// The expiry and refresh values are stored as the received strings.
			// Oauth2AccessToken.isSessionValid then decides whether the token is usable.
			accessToken.setToken(values.getString("access_token"));
			accessToken.setExpiresIn(values.getString("expires_in"));
			accessToken.setRefreshToken(values.getString("refresh_token"));
			// The spinner stays visible only when the token is valid and WeiboTokenTask starts;
			// every other path hides it.
			if (accessToken.isSessionValid()) {
				new WeiboTokenTask(activity, accessToken).execute();
				Log.d("Oauth2AccessToken", "access token received");
			} else {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, "Failed to receive access token.",
						Toast.LENGTH_LONG).show();
			}
		} else if ("access_denied".equals(error)) {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, "Auth cancel", Toast.LENGTH_LONG).show();
		} else {
			// Without error_code the code defaults to 0: error=invalid_request alone becomes
			// WeiboException("invalid_request", 0), while adding error_code=5 gives code 5.
			if (errorCode == null) {
				Toast.makeText(activity, "Auth exception : "
						+ new WeiboException(error, 0).getMessage(),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "Auth exception : "
						+ new WeiboException(error, Integer.parseInt(errorCode)).getMessage(),
						Toast.LENGTH_LONG).show();
			}
			activity.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_authorize);
		((Button) findViewById(R.id.top_btn_left))
				.setOnClickListener(new AuthorizeCancelListener(this));
		// Without the INTERNET permission only an alert is shown. webView, progressBar and
		// progressLayout then stay null.
		if (checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			Utility.showAlert(this, "Error",
					"Application requires permission to access the Internet");
		} else {
			WeiboParameters params = new WeiboParameters();
			params.add("client_id", this.getString(R.string.app_key));//传应用标识
			params.add("response_type", "token");//响应类型为token
			params.add("redirect_uri", this.getString(R.string.callback_url));//用户授权完成后的回调地址
			params.add("display", "mobile");	//应用的授权页面显示的类型，手持设备
			// An access token passed by the caller, if there is one, is forwarded as an extra
			// query parameter of the authorize URL.
			String token = this.getIntent().getStringExtra(
					"access_token");//授权后获取的access token，可以为空
			if (token != null) {
				params.add("access_token", token);
			}
			//拼接链接
			String url = authorizeUrl + "?" + Utility.encodeUrl(params);
			webView = (WebView) findViewById(R.id.oauth_webview);
			progressBar = (ProgressBar) findViewById(R.id.oauth_progressbar);
			progressLayout = (LinearLayout) findViewById(R.id.oauth_progressbar2);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setWebChromeClient(new AuthorizeChromeClient(this));
			webView.setWebViewClient(new AuthorizeWebViewClient(this));
			webView.loadUrl(url);
			WebSettings webSettings = webView.getSettings();//WebSettings类，用于设置webview
			webSettings.setJavaScriptEnabled(true);//设置webview可支持javaScript脚本
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//当缓存可用时，也加载网络资源
		}
	}

	LinearLayout progressLayout;
	ProgressBar progressBar;
	private WebView webView;
	/**
	 * Base authorize endpoint; onCreate appends the URL-encoded parameters after a question mark.
	 */
	private static String authorizeUrl = "https://open.weibo.cn/oauth2/authorize";

	/**
	 * setResult(RESULT_OK) runs for every key, so leaving with back returns RESULT_OK with no data
	 * Intent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		setResult(RESULT_OK);
		return super.onKeyDown(keyCode, event);
	}
}
