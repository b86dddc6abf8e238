/*
 * Contract for reading and clearing the first-run flag, implemented by FirstRunPrefs.
 */
package com.lansavik.volunteersystem.api;

public interface FirstRunStore {
    boolean isFirstRun();
    void markFirstRunDone();
}
