package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of confirmed records, and on the first run also the four counts. It ends by
 * cancelling loadDialog, whose cancel listener renders loadState.
 */
final class CheckListLoadRunnable implements Runnable {
    final CheckListDefinitiveActivity activity;
    CheckListLoadRunnable(final CheckListDefinitiveActivity checkListDefinitiveActivity) {
        super();
        this.activity = checkListDefinitiveActivity;
    }
    
    @Override
    public final void run() {
        List<VolunteerProfile> list = null;
        if (this.activity.adapter == null) {
            final Map<String, Object> counts = this.activity.userManager.getCheckCounts(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, this.activity.context);
            // A null map leaves the previous static counts in place.
            if (counts != null) {
                VolunteerApplication.inCount = (Integer)counts.get("inCount");
                VolunteerApplication.outCount = (Integer)counts.get("outCount");
                VolunteerApplication.sureCount = (Integer)counts.get("sureCount");
                VolunteerApplication.noSureCount = (Integer)counts.get("noSureCount");
            }
        }
        // If the dialog is already closed, nothing is requested and loadState is unchanged.
        if (this.activity.loadDialog.isShowing()) {
            // With a sureCount of 0 the request is skipped and the list is reported empty.
            if (VolunteerApplication.sureCount != 0) {
                // page is read and then advanced before the call; a failed request steps it back, so
                // that the next call asks for the same page again.
                final int page = this.activity.page;
                this.activity.page = this.activity.page + 1;
                // The page size of "10" must match the size checks below.
                list = this.activity.userManager.getCheckLogs(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, 1, String.valueOf(page), "10", this.activity.context);
                if (list != null) {
                    // 3: full page, more may follow; 2: last page; 1: nothing returned
                    this.activity.loadState = ((list.size() == 10) ? 3 : ((list.size() == 0) ? 1 : 2));
                    // The first page becomes the items list itself; later pages that are not empty
                    // are appended to it on the main thread, where the list reads them.
                    if (this.activity.items == null) {
                        this.activity.items = list;
                    }
                    else if (this.activity.loadState != 1) {
                        final List loaded = list;
                        this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < loaded.size(); ++i) {
                                    activity.items.add((VolunteerProfile)loaded.get(i));
                                }
                                if (activity.adapter != null) {
                                    activity.adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
                else {
                    this.activity.loadState = 0;
                    this.activity.page = page;
                }
            }
            else {
                this.activity.loadState = 1;
            }
            this.activity.loadDialog.cancel();
        }
    }
}
