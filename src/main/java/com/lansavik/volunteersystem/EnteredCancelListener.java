/*
 * Runs when the entered list's loading dialog is cancelled and turns the activity's loadState into
 * screen state. State 0 shows a failure message, 1 an empty message and 2 the list. On the first
 * load, while no adapter exists, it also appends totalCount to the hint text and creates the
 * adapter. Later loads only notify the existing adapter.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

final class EnteredCancelListener implements DialogInterface.OnCancelListener {
    final RecruitListEnteredActivity activity;

    EnteredCancelListener(RecruitListEnteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The adapter == null guard appends the count to the hint only on the first load, so
        // reloads don't add it twice.
        if (this.activity.adapter == null) {
            this.activity.hintView.append("" + VolunteerApplication.totalCount);
        }
        switch (this.activity.loadState) {
            case 0:
                // With nothing listed yet, the failure message replaces the list. If rows are
                // already displayed they are kept and only a toast is shown.
                if (this.activity.adapter == null) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.emptyView.setText("获取已报名志愿者失败");
                    this.activity.listView.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(this.activity.getBaseContext(), "获取已报名志愿者失败", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                this.activity.emptyView.setVisibility(View.VISIBLE);
                this.activity.emptyView.setText("无已报名志愿者");
                this.activity.listView.setVisibility(View.GONE);
                return;
            case 2:
                if (this.activity.emptyView.getVisibility() == View.VISIBLE) {
                    this.activity.emptyView.setVisibility(View.GONE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                }
                if (this.activity.adapter == null) {
                    this.activity.adapter = new EnteredAdapter(this.activity);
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
