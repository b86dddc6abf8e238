/*
 * Thread with a volatile stop flag; requestStop sets it and isStopRequested reads it from any
 * thread.
 */
package com.lansavik.volunteersystem.data;

public class StoppableThread extends Thread
{
    private volatile boolean stopRequested = false;

    public final void requestStop()
    {
    	stopRequested = true;
    }

    public final boolean isStopRequested()
    {
    	return stopRequested;
    }
}
