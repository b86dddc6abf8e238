/*
 * Background pass that loads one page of people still to sign in. The summary counts are refreshed
 * only before the first list is shown. The page request runs only while loadDialog is still
 * showing, and is skipped when inCount is zero. Cancelling the dialog at the end hands the outcome
 * to LoginCancelListener.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.List;
import java.util.Map;

/**
 * 若未显示则显示简要信息，若应加载则进行加载
 */
final class LoginListLoader implements Runnable {
    final CheckListToLoginActivity activity;

    LoginListLoader(CheckListToLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Same flow as IndefinitiveListLoader, but gated on inCount and fetching through listToSignIn.
     */
    public final void run() {
        // The adapter stays null until LoginCancelListener binds the first page, so a failed or
        // empty first load fetches the counts again on retry.
        if (this.activity.adapter == null) {
            // 未加载出简要信息则加载并显示
            Map<String, Integer> map = this.activity.userManager.getCheckCounts(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, this.activity.context);
            if (map != null) {
                VolunteerApplication.inCount = map.get("inCount").intValue();
                VolunteerApplication.outCount = map.get("outCount").intValue();
                VolunteerApplication.sureCount = map.get("sureCount").intValue();
                VolunteerApplication.noSureCount = map.get("noSureCount").intValue();
            }
        }
        // If the dialog is already gone, this pass does nothing: no request, no state change, no
        // second cancel.
        if (this.activity.loadDialog.isShowing()) {
            // 若加载弹框正在加载
            if (VolunteerApplication.inCount != 0) {
                // 请求加载数据
                List<VolunteerProfile> list = this.activity.userManager.listToSignIn(VolunteerApplication.missionId, VolunteerApplication.checkDate, VolunteerApplication.teamId, String.valueOf(this.activity.page), "10", this.activity.context);
                // On failure, loadState and page stay unchanged, so the same page is requested
                // again next time.
                if (list != null) {
                    // Only a page that came moves on; a failed one is asked for again.
                    this.activity.page++;
                    // Page size is 10: a full page gives 3, 0 rows gives 1, and 6 rows gives 2.
                    if (list.size() == 10) {
                        // 若该次请求加载数量等于 10 则中间加载状态
                        this.activity.loadState = 3;
                    } else if (list.size() == 0) {
                        // 否则若返回数量为 0 则没有更多数据
                        this.activity.loadState = 1;
                    } else {
                        // 其他情况下即为最后一页
                        this.activity.loadState = 2;
                    }
                    // The first page becomes items directly; later pages are appended on the UI
                    // thread, where the adapter reads the list.
                    if (this.activity.items == null) {
                        // 首次加载直接使用返回的集合
                        this.activity.items = list;
                    } else if (this.activity.loadState != 1) {
                        // 若有新数据，在主线程将加载的数据添加到集合中
                        this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < list.size(); i++) {
                                    activity.items.add(list.get(i));
                                }
                                // Refreshes only if an adapter already exists to show the appended
                                // rows.
                                if (activity.adapter != null) {
                                    activity.adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            } else {
                // Zero waiting to sign in means there is nothing to request, so the state becomes
                // "no data" without a network call.
                this.activity.loadState = 1;
            }
            // The cancel, not a dismiss, is what triggers LoginCancelListener, so every pass that
            // got this far reports its loadState.
            this.activity.loadDialog.cancel();
        }
    }
}
