/*
 * Implements FirstRunStore on the default SharedPreferences, where the boolean "first" reads true
 * until markFirstRunDone stores false.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 
 * 描述：用于首次安装屏幕的判断
 */
public final class FirstRunPrefs  implements FirstRunStore{
	/**
	 * Static, so each construction replaces the preferences seen by every instance.
	 */
	private static SharedPreferences prefs;

	private FirstRunPrefs() {
	}

	FirstRunPrefs(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public boolean isFirstRun() {
		return prefs.getBoolean("first", true);
	}

	@Override
	public void markFirstRunDone() {
		// commit() writes to storage synchronously before returning.
		prefs.edit().putBoolean("first", false).commit();
	}

}
