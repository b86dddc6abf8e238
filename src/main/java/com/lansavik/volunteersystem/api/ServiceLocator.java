/*
 * Hands out the single DataService, taken from VolunteerApiClient.getInstance() when
 * ServiceLocatorHolder builds the locator, and stores the Context used by the first-run store.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;

public final class ServiceLocator {

	private DataService service;

	ServiceLocator() {
		this.service = VolunteerApiClient.getInstance();
	}

	public static Context appContext;
	
	/**
	 * Must run before FirstRunHolder is first touched, because its instance reads appContext once;
	 * later calls change appContext but return the same store.
	 */
	public static FirstRunStore initFirstRun(Context context) {
		appContext = context; 
		return FirstRunHolder.instance;
	}
	
	/**
	 * 单例模式
	 */
	@SuppressWarnings("static-access")
	public static ServiceLocator getInstance() {
		return ServiceLocatorHolder.instance;
	}



	public DataService getService() {
		return this.service;
	}


	
}
