/*
 * Turns the result of one LoginListLoader pass into UI changes when that pass cancels the loading
 * dialog. A first pass, with a null adapter, appends inCount to the hint text. States below 2 mean
 * failure (0) or no data (1): a later pass only toasts on failure, while a first pass hides the
 * list behind the none view. States 2 and 3 either build the adapter, plus a load-more footer for
 * 3, or refresh the list and drop the footer once the last page arrives.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Listener to handle the action that the loading has done.
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final CheckListToLoginActivity activity;

    LoginCancelListener(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        if (this.activity.adapter == null) {
            // 首次加载注入主题提示语
            this.activity.hintView.append("" + VolunteerApplication.inCount);
        }

        // A later pass that finds nothing more (state 1) changes nothing visible; only a failed
        // one (state 0) shows a toast.
        if (this.activity.loadState < 2) {
            // 若加载状态小于 2 则处于加载错误或没有数据
            if (this.activity.adapter != null) {
                // 若不为首次加载则 Toast 提示用户
                if (this.activity.loadState == 0) {
                    Toast.makeText(this.activity.context, "获取待签到志愿者失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 否则提示错误信息
                this.activity.noneView.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
                // Zero or below means the request failed, while 1 means the server had no one
                // waiting to sign in.
                if (this.activity.loadState <= 0) {
                    this.activity.noneView.setText("获取待签到志愿者失败");
                } else {
                    this.activity.noneView.setText("待签到列表为空");
                }
            }
        } else if (this.activity.adapter == null) {
            // a list hidden by an empty or failed first load shows again
            this.activity.noneView.setVisibility(View.GONE);
            this.activity.listView.setVisibility(View.VISIBLE);
            // 首次加载成功则初始化適配器、footer item 并集成
            this.activity.adapter = new LoginRecordAdapter(this.activity);
            // The footer is added only when a full page came back and none exists yet, so repeated
            // first loads never stack a second footer.
            if (this.activity.loadState == 3 && this.activity.contentView == null) {
                this.activity.contentView = LayoutInflater.from(this.activity.context).inflate(R.layout.itemr_list_view_footer, null);
                this.activity.contentView.setOnClickListener(new LoginFooterClickListener(this));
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
