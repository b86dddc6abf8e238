/*
 * Main-thread step after AddMemberLoadTask fetches members. Unless the task was asked to stop, it
 * closes the progress dialog. It then shows the empty view for a null list, or passes the list to
 * AddMenberActivity.showMemberList.
 */
package com.lansavik.volunteersystem;

import android.view.View;

import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.List;

/**
 *  显示批量添加志愿者异步加载结果
 */
final class MemberListUpdater implements Runnable {
    private final List<VolunteerProfile> list;
    final AddMemberLoadTask owner;

    MemberListUpdater(AddMemberLoadTask addMemberLoadTask,
                      List<VolunteerProfile> list) {
        this.owner = addMemberLoadTask;
        this.list = list;
    }

    public final void run() {
        // A stopped task leaves the dialog and both views exactly as they are.
        if (!this.owner.isStopRequested()) {
            // The dialog is dismissed only if still showing, so a dialog already closed is left
            // alone.
            if (this.owner.activity.progressDialog.isShowing()) {
                this.owner.activity.progressDialog.dismiss();
            }
            if (this.list == null) {
                // A null list shows the empty view instead of the list.
                this.owner.activity.memberList.setVisibility(View.GONE);
                this.owner.activity.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            AddMenberActivity.showMemberList(this.owner.activity, this.list);
        }
    }
}
