// Stand-in for the sign-in service's access token (a service not rebuilt here; no network).
// It holds the token text, the refresh token text and the expiry time in milliseconds;
// setExpiresIn takes the lifetime in seconds from now, and the session is valid while the token is set and not expired.
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token = "";
	private String refreshToken = "";
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && expiresTime > System.currentTimeMillis();
	}
}
