/*
 * Loads the entered list into the activity. On the first load it fetches three per-status counts
 * and stores them, with their sums, in VolunteerApplication's static fields. It then fetches the
 * list for each nonzero status and concatenates the lists. Finally it sets loadState and cancels
 * the loading dialog, so the dialog's cancel callback can act on the result.
 */
package com.lansavik.volunteersystem;

import java.util.ArrayList;
import java.util.List;
import com.lansavik.volunteersystem.model.MemberProfile;

final class EnteredLoadTask implements Runnable {
    final RecruitListEnteredActivity activity;

    EnteredLoadTask(RecruitListEnteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Counts are refetched only while no adapter exists. Reloads reuse the static counts left
        // by the first load and by EnteredOperationResultTask.
        if (this.activity.adapter == null) {
            VolunteerApplication.zeroCount = this.activity.dataSource.getVolunteerCount(VolunteerApplication.missionId, "0", this.activity.context);
            VolunteerApplication.fourCount = this.activity.dataSource.getVolunteerCount(VolunteerApplication.missionId, "4", this.activity.context);
            VolunteerApplication.oneCount = this.activity.dataSource.getVolunteerCount(VolunteerApplication.missionId, "1", this.activity.context);
            // Example: counts of 2, 1 and 3 for statuses "0", "4" and "1" give pendingCount 3 and
            // totalCount 6. The list then holds the two status-0 rows first, then the status-4
            // row, then the three status-1 rows.
            VolunteerApplication.pendingCount = VolunteerApplication.zeroCount + VolunteerApplication.fourCount;
            VolunteerApplication.totalCount = VolunteerApplication.pendingCount + VolunteerApplication.oneCount;
        }
        if (VolunteerApplication.totalCount == 0) {
            this.activity.loadState = 1;
            this.activity.volunteers = new ArrayList<>();
        } else {
            if (VolunteerApplication.pendingCount != 0) {
                if (VolunteerApplication.zeroCount != 0) {
                    this.activity.volunteers = this.activity.dataSource.getVolunteerList(VolunteerApplication.missionId, "0", this.activity.context);
                }
                if (VolunteerApplication.fourCount != 0) {
                    List<MemberProfile> bufferList = this.activity.dataSource.getVolunteerList(VolunteerApplication.missionId, "4", this.activity.context);
                    // A null list from the data source is skipped. The first non-null list becomes
                    // volunteers and later ones are appended to it.
                    if (bufferList != null) {
                        if (this.activity.volunteers == null) {
                            this.activity.volunteers = bufferList;
                        } else {
                            for (MemberProfile volunteer : bufferList) {
                                this.activity.volunteers.add(volunteer);
                            }
                        }
                    }
                }
            }
            if (VolunteerApplication.oneCount != 0) {
                List<MemberProfile> bufferList = this.activity.dataSource.getVolunteerList(VolunteerApplication.missionId, "1", this.activity.context);
                if (bufferList != null) {
                    if (this.activity.volunteers == null) {
                        this.activity.volunteers = bufferList;
                    } else {
                        for (MemberProfile volunteer : bufferList) {
                            this.activity.volunteers.add(volunteer);
                        }
                    }
                }
            }
        }
        // The outcome is reported only while the dialog still shows: null volunteers gives 0, an
        // empty list 1 and any rows 2. If the dialog is already closed, nothing is signalled.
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
