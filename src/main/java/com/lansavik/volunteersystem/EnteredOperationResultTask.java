/*
 * Applies the outcome of a recruit or remove call to the entered list. It closes the operation
 * dialog if it is showing. On success it updates the row and totalCount, refreshes the adapter,
 * shows an empty message once no rows remain and toasts actionName. On failure only the dialog is
 * closed.
 */
package com.lansavik.volunteersystem;

import android.view.View;
import android.widget.Toast;
import com.lansavik.volunteersystem.model.MemberProfile;

final class EnteredOperationResultTask implements Runnable {
    final EnteredOperationTask task;
    private final String actionName;
    private final boolean success;
    private final int type;
    private final MemberProfile volunteer;

    EnteredOperationResultTask(EnteredOperationTask task, boolean success, int type, MemberProfile volunteer, String actionName) {
        this.task = task;
        this.success = success;
        this.type = type;
        this.volunteer = volunteer;
        this.actionName = actionName;
    }

    @Override
    public final void run() {
        if (this.task.activity.operationDialog.isShowing()) {
            this.task.activity.operationDialog.dismiss();
        }
        if (this.success) {
            // Type 1 removes the row and pre-decrements totalCount, so a hint of 7 becomes 6. Any
            // other type keeps the row and sets age to 1, which EnteredAdapter draws as recruited.
            if (this.type == 1) {
                this.task.activity.volunteers.remove(this.volunteer);
                this.task.activity.hintView.setText("志愿者人数：" + (--VolunteerApplication.totalCount));
            } else {
                this.volunteer.setAge(1);
            }
            this.task.activity.adapter.notifyDataSetChanged();
            if (this.task.activity.volunteers.size() == 0) {
                this.task.activity.listView.setVisibility(View.GONE);
                this.task.activity.emptyView.setVisibility(View.VISIBLE);
                this.task.activity.emptyView.setText("已报名列表为空");
            }
            Toast.makeText(this.task.activity.context, this.actionName + "志愿者成功", Toast.LENGTH_SHORT).show();
        }
    }
}
