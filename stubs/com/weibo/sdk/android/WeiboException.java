// Stand-in for the sign-in service's error (a service not rebuilt here): a message and a status code.
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}
}
