/*
 * Loads the pending list into the unconfirmed activity. It refetches the status-0 and status-4
 * counts into VolunteerApplication on every run and sums them into pendingCount. It then fetches
 * each nonzero status list and concatenates them. It ends by setting loadState and cancelling the
 * loading dialog for its cancel callback.
 */
package com.lansavik.volunteersystem;

import java.util.ArrayList;
import java.util.List;
import com.lansavik.volunteersystem.model.MemberProfile;

final class UnconfirmedLoadTask implements Runnable {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedLoadTask(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VolunteerApplication.zeroCount = this.activity.dataSource.getVolunteerCount(VolunteerApplication.missionId, "0", this.activity.context);
        VolunteerApplication.fourCount = this.activity.dataSource.getVolunteerCount(VolunteerApplication.missionId, "4", this.activity.context);
        // Example: counts of 3 and 2 give pendingCount 5, and the list holds the three status-0
        // rows before the two status-4 rows.
        VolunteerApplication.pendingCount = VolunteerApplication.zeroCount + VolunteerApplication.fourCount;
        if (VolunteerApplication.pendingCount == 0) {
            this.activity.loadState = 1;
            this.activity.volunteers = new ArrayList<>();
        } else {
            // If this fetch returns null and the status-4 list is skipped or null, volunteers
            // stays null, which becomes loadState 0 below.
            if (VolunteerApplication.zeroCount != 0) {
                this.activity.volunteers = this.activity.dataSource.getVolunteerList(VolunteerApplication.missionId, "0", this.activity.context);
            }
            if (VolunteerApplication.fourCount != 0) {
                List<MemberProfile> bufferList = this.activity.dataSource.getVolunteerList(VolunteerApplication.missionId, "4", this.activity.context);
                if (bufferList != null) {
                    if (this.activity.volunteers == null) {
                        this.activity.volunteers = bufferList;
                    } else {
                        for (MemberProfile memberProfile : bufferList) {
                            this.activity.volunteers.add(memberProfile);
                        }
                    }
                    if (this.activity.volunteers == null) {
                        this.activity.volunteers = new ArrayList<>();
                    }
                }
            }
        }
        // Nothing is reported if the dialog is already closed. Otherwise null maps to 0, an empty
        // list to 1 and any rows to 2.
        if (this.activity.loadingDialog.isShowing()) {
            if (this.activity.volunteers == null) {
                this.activity.loadState = 0;
            } else if (this.activity.volunteers.size() == 0) {
                this.activity.loadState = 1;
            } else {
                this.activity.loadState = 2;
            }
            this.activity.loadingDialog.cancel();
        }
    }
}
