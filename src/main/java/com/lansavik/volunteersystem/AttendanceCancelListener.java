package com.lansavik.volunteersystem;

import android.content.DialogInterface;

import com.lansavik.volunteersystem.data.StoppableThread;

/**
 * Dialog cancel handler that calls requestStop on the StoppableThread passed in at construction,
 * so code checking that task's isStopRequested can skip its remaining work.
 */
final class AttendanceCancelListener implements DialogInterface.OnCancelListener {

    final MyProjectAttendance activity;
    private final StoppableThread task;

    AttendanceCancelListener(MyProjectAttendance act, StoppableThread thread) {
        activity = act;
        task = thread;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.requestStop();
    }
}
