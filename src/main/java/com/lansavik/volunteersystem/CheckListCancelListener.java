/*
 * Reacts when the check-list load dialog is cancelled, which CheckListLoadRunnable does after each
 * load. It turns the loadState left behind (0 failed, 1 empty, 2 last page, 3 full page) into the
 * UI. The result is an empty-state text, a toast, a new adapter with an optional load-more footer,
 * or a refresh of the existing adapter.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

final class CheckListCancelListener implements DialogInterface.OnCancelListener {
    final CheckListDefinitiveActivity activity;
    
    CheckListCancelListener(final CheckListDefinitiveActivity checkListDefinitiveActivity) {
        super();
        this.activity = checkListDefinitiveActivity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // A missing adapter marks the first page of a fresh load, and the confirmed count fetched
        // with that page is appended to the hint text.
        if (this.activity.adapter == null) {
            this.activity.hintView.append("" + VolunteerApplication.sureCount);
        }
        // States 0 and 1: before the first adapter exists, noneView replaces the list. On later
        // pages only a toast shows.
        if (this.activity.loadState < 2) {
            if (this.activity.adapter == null) {
                this.activity.noneView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
                if (this.activity.loadState == 0) {
                    this.activity.noneView.setText("获取已确认考勤列表失败");
                }
                else {
                    this.activity.noneView.setText("无已确认考勤记录");
                }
            }
            else if (this.activity.loadState == 1) {
                Toast.makeText(this.activity.getBaseContext(), "加载已确认考勤列表为空", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this.activity.getBaseContext(), "加载已确认考勤列表失败", Toast.LENGTH_SHORT).show();
            }
        }
        else if (this.activity.adapter == null) {
            // a list hidden by an empty or failed first load shows again
            this.activity.noneView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.adapter = new RecordListAdapter(this.activity);
            // A full first page of 10 rows gets a footer whose click loads the next page. The
            // footer is added before setAdapter is called.
            if (this.activity.loadState == 3) {
                this.activity.contentView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.itemr_list_view_footer, null);
                this.activity.contentView.setOnClickListener(new CheckListFooterClickListener(this));
                this.activity.listView.addFooterView(this.activity.contentView);
            }
            this.activity.listView.setAdapter(this.activity.adapter);
        }
        else {
            // On the last page the footer is removed, since no further page exists; a full page
            // keeps it.
            if (this.activity.loadState == 2 && this.activity.contentView != null) {
                this.activity.listView.removeFooterView(this.activity.contentView);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
