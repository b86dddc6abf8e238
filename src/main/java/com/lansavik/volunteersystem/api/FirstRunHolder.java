/*
 * Holds the shared FirstRunPrefs, built on first class load from ServiceLocator.appContext, which
 * initFirstRun sets beforehand.
 */
package com.lansavik.volunteersystem.api;

final class FirstRunHolder {
	public static FirstRunPrefs instance = new FirstRunPrefs(
			ServiceLocator.appContext);
}
