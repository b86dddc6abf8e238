/*
 * Reacts when the loading dialog of CheckListIndefinitiveActivity is cancelled, using the
 * activity's loadState to choose the outcome. States 0 (failure) and 1 (empty) show text or a
 * toast, while states 2 and 3 show the list. The first successful load builds
 * IndefinitiveRecordAdapter. State 3 adds a footer whose ReloadClickListener calls loadData again,
 * and a later state 2 removes that footer.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

final class LoadCancelListener implements OnCancelListener {
	LoadCancelListener(CheckListIndefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.adapter == null) {
			// Each cancel that happens while no adapter exists appends noSureCount to the hint
			// text again.
			activity.hintView.append("" + VolunteerApplication.noSureCount);
		}
		if (activity.loadState < 2) {// 加载失败或列表为空
			// When an adapter already shows rows, a failed or empty follow-up load only shows a
			// toast and keeps the current list.
			if (activity.adapter != null) {
				if (activity.loadState == 1) {
					Toast.makeText(activity.getBaseContext(), "加载未确认考勤列表为空",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.getBaseContext(), "加载未确认考勤列表失败",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.noneView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				if (activity.loadState == 0) {
					activity.noneView.setText("获取未确认考勤列表失败");
				} else {
					activity.noneView.setText("无未确认考勤记录");
				}
			}
		} else if (activity.adapter == null) {
			// a list hidden by an empty or failed first load shows again
			activity.noneView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter = new IndefinitiveRecordAdapter(activity);
			// Only state 3 adds the reload footer, which is kept in contentView so that a later
			// state 2 can remove the same view.
			if (activity.loadState == 3) {
				activity.contentView = LayoutInflater.from(
						activity.getBaseContext()).inflate(
						R.layout.itemr_list_view_footer, null);
				activity.contentView
						.setOnClickListener(new ReloadClickListener(this));
				activity.listView.addFooterView(activity.contentView);
			}
			activity.listView.setAdapter(activity.adapter);
		} else {
			if (activity.loadState == 2 && activity.contentView != null) {
				activity.listView.removeFooterView(activity.contentView);
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	final CheckListIndefinitiveActivity activity;
}
