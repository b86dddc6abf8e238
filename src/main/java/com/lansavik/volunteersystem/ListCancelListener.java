/*
 * Cancelling the list's progress dialog requests a stop on loadTask. ProjectListLoadResult then
 * only skips dismissing the dialog and still refreshes the list.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;

final class ListCancelListener implements DialogInterface.OnCancelListener {
    ListCancelListener(final MyProjectListActivity myproject) {
        super();
        owner = myproject;
    }

    public final void onCancel(final DialogInterface dialoginterface) {
        owner.loadTask.requestStop();
    }

    final MyProjectListActivity owner;
}
