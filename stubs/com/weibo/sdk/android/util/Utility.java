// Stand-in for the sign-in service's helpers (a service not rebuilt here; no network):
// parseUrl reads the key=value pairs after '?' and after '#' of a URL into a Bundle (values URL-decoded),
// encodeUrl writes parameters as URL-encoded key=value pairs joined by '&', showAlert shows a plain alert dialog.
package com.weibo.sdk.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.weibo.sdk.android.WeiboParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class Utility {

	public static Bundle parseUrl(String url) {
		Bundle bundle = new Bundle();
		int query = url.indexOf('?');
		int fragment = url.indexOf('#');
		if (query >= 0) {
			int end = fragment > query ? fragment : url.length();
			decodeInto(url.substring(query + 1, end), bundle);
		}
		if (fragment >= 0) {
			decodeInto(url.substring(fragment + 1), bundle);
		}
		return bundle;
	}

	public static String encodeUrl(WeiboParameters parameters) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameters.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			sb.append(encode(parameters.getKey(i))).append('=').append(encode(parameters.getValue(i)));
		}
		return sb.toString();
	}

	public static void showAlert(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).create().show();
	}

	private static void decodeInto(String pairs, Bundle bundle) {
		for (String pair : pairs.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			if (eq < 0) {
				bundle.putString(decode(pair), "");
			} else {
				bundle.putString(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
