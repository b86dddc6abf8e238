/*
 * Applies the result of a to-sign-out load when the loading dialog is cancelled, and follows the
 * same state rules as the to-sign-in page. The first pass appends outCount to the hint. Failure
 * (0) or no data (1) gives a toast on later passes, or replaces the list with a message on the
 * first. A first successful pass builds a CheckListAdapter and, for a full page, a footer whose
 * tap loads more. Later passes refresh the list and remove the footer at the last page.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * 查询待签出记录结束后，修改列表展示内容
 */
final class LogoffCancelListener implements DialogInterface.OnCancelListener {
    final CheckListToLogoffActivity activity;

    LogoffCancelListener(CheckListToLogoffActivity checkListToLogoffActivity) {
        this.activity = checkListToLogoffActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.adapter == null) {
            // 首次加载注入主题提示语
            this.activity.hintView.append("" + VolunteerApplication.outCount);
        }

        // Below 2 covers both failure (0) and an empty result (1); only failure is reported once a
        // list is already shown.
        if (this.activity.loadState < 2) {
            if (this.activity.adapter != null) {
                // 若不为首次加载则 Toast 提示用户
                if (this.activity.loadState == 0) {
                    Toast.makeText(this.activity.getBaseContext(), "获取待签出记录超时，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 否则提示错误信息
                this.activity.noneView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
                // A value of 0 or less is shown as the timeout message; 1 means there were no
                // records to sign out.
                if (this.activity.loadState <= 0) {
                    this.activity.noneView.setText("获取待签出记录超时，请稍候再试");
                } else {
                    this.activity.noneView.setText("无待签出记录");
                }
            }
        } else if (this.activity.adapter == null) {
            // a list hidden by an empty or failed first load shows again
            this.activity.noneView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            // 首次加载成功则初始化適配器、footer item 并集成
            this.activity.adapter = new CheckListAdapter(this.activity);
            // Here the footer is inflated whenever the first page is full, with no check for an
            // earlier footer, and contentView is replaced by the new one.
            if (this.activity.loadState == 3) {
                this.activity.contentView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.itemr_list_view_footer, null);
                this.activity.contentView.setOnClickListener(new LogoffFooterClickListener(this));
                this.activity.listView.addFooterView(this.activity.contentView);
            }
            this.activity.listView.setAdapter(this.activity.adapter);
        } else {
            // 否则刷新列表即可，当为最后一页时移除 footer item
            if (this.activity.loadState == 2 && this.activity.contentView != null) {
                this.activity.listView.removeFooterView(this.activity.contentView);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
