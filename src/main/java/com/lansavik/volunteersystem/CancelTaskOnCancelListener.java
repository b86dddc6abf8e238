/*
 * Turns cancelling a dialog into a stop request on the given StoppableThread. ProjectLoadResult
 * checks isStopRequested and then leaves the screen untouched.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

final class CancelTaskOnCancelListener implements DialogInterface.OnCancelListener {
    CancelTaskOnCancelListener(final MyProjectDetailsActivity mydetailactivity,
                               final StoppableThread stoppablethread) {
        super();
        owner = mydetailactivity;
        task = stoppablethread;
    }

    public final void onCancel(final DialogInterface dialoginterface) {
        task.requestStop();
    }

    private final StoppableThread task;

    final MyProjectDetailsActivity owner;
}
