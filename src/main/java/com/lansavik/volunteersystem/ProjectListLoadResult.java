/*
 * Posted by ProjectListLoadTask to the UI thread. It dismisses the progress dialog unless a stop
 * was requested, and redraws the list whenever items is non-null. With items null it shows the
 * empty text, and when the list has no action it also returns RESULT_OK with an empty Intent and
 * finishes.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ProjectListLoadResult implements Runnable {
    ProjectListLoadResult(final ProjectListLoadTask projectlistloadtask) {
        super();
        task = projectlistloadtask;
    }

    public final void run() {
        if (!task.isStopRequested() && task.owner.progressDialog.isShowing())
            task.owner.progressDialog.dismiss();
        if (task.owner.items != null) {
            MyProjectListActivity.refreshList(task.owner);
        } else {
            if (task.owner.action == null) {
                task.owner.setResult(Activity.RESULT_OK, new Intent());
                task.owner.finish();
            }
            task.owner.listView.setVisibility(View.GONE);
            task.owner.emptyText.setVisibility(View.VISIBLE);
        }
    }

    final ProjectListLoadTask task;
}
