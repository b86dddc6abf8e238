/*
 * Runs when the unconfirmed list's loading dialog is cancelled and turns the activity's loadState
 * into screen state. State 0 shows a failure message, 1 an empty message and 2 the list. On the
 * first load, while no adapter exists, it also appends pendingCount to the hint text and creates
 * the adapter. Later loads only notify the existing adapter.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

final class UnconfirmedCancelListener implements DialogInterface.OnCancelListener {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedCancelListener(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The adapter == null guard appends the pending count to the hint only on the first load,
        // so reloads don't append it again.
        if (this.activity.adapter == null) {
            this.activity.hintView.append("" + VolunteerApplication.pendingCount);
        }
        switch (this.activity.loadState) {
            case 0:
                // With nothing listed yet, the failure message replaces the list. If rows are
                // already shown they stay and only a toast reports the failure.
                if (this.activity.adapter == null) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.emptyView.setText("获取未确认志愿者失败");
                    this.activity.listView.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(this.activity.getBaseContext(), "获取未确认志愿者失败", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.emptyView.setText("无未确认志愿者");
                this.activity.listView.setVisibility(View.GONE);
                return;
            case 2:
                if (this.activity.emptyView.getVisibility() == View.VISIBLE) {
                    this.activity.emptyView.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                }
                if (this.activity.adapter == null) {
                    this.activity.adapter = new UnconfirmedAdapter(this.activity);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    return;
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
