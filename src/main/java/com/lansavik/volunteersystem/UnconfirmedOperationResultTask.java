/*
 * Applies a recruit or remove result to the pending list. It closes the operation dialog if it is
 * showing. On success it removes the row whichever action ran, decrements pendingCount in the
 * hint, refreshes the adapter, shows an empty message when no rows remain and toasts actionName.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;
import com.lansavik.volunteersystem.model.MemberProfile;

final class UnconfirmedOperationResultTask implements Runnable {
    final UnconfirmedOperationTask task;
    private final String actionName;
    private final boolean success;
    private final MemberProfile volunteer;

    UnconfirmedOperationResultTask(UnconfirmedOperationTask task, boolean success, MemberProfile volunteer, String actionName) {
        this.task = task;
        this.success = success;
        this.volunteer = volunteer;
        this.actionName = actionName;
    }

    @Override
    public final void run() {
        if (this.task.activity.operationDialog.isShowing()) {
            this.task.activity.operationDialog.dismiss();
        }
        if (this.success) {
            this.task.activity.volunteers.remove(this.volunteer);
            // This is a pre-decrement, so a count of 5 shows as 4 after one success.
            this.task.activity.hintView.setText("志愿者人数：" + (--VolunteerApplication.pendingCount));
            this.task.activity.adapter.notifyDataSetChanged();
            if (this.task.activity.volunteers.size() == 0) {
                this.task.activity.listView.setVisibility(View.GONE);
                this.task.activity.emptyView.setVisibility(View.VISIBLE);
                this.task.activity.emptyView.setText("未确认列表为空");
            }
            Toast.makeText(this.task.activity.getBaseContext(), this.actionName + "志愿者成功", Toast.LENGTH_SHORT).show();
        }
    }
}
