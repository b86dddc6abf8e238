package com.lansavik.volunteersystem;

import android.view.View;

/**
 * 待签到列表 footer item 点击事件监听器，复加载更多志愿者信息
 */
final class LoginFooterClickListener implements View.OnClickListener {
    final LoginCancelListener listener;

    LoginFooterClickListener(LoginCancelListener loginCancelListener) {
        this.listener = loginCancelListener;
    }

    /**
     * Each tap requests the next page; page was already advanced by the previous successful load,
     * and a failed page is requested again.
     */
    public final void onClick(View view) {
        this.listener.activity.loadData();
    }
}
