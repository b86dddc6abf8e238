/*
 * Receives a DistanceChecker's verdict: true only when a location fix lies within its threshold of
 * the target.
 */
package com.lansavik.volunteersystem.data;

public interface DistanceCallback
{
	public void onResult(boolean bInRange);
}
