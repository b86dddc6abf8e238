/*
 * Holds the one ServiceLocator, created when this class first loads.
 */
package com.lansavik.volunteersystem.api;

final class ServiceLocatorHolder {
	public static ServiceLocator instance = new ServiceLocator();
}
