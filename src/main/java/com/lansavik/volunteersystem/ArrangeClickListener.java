/*
 * Handles a tap on a row's arrange button by opening ScheduleArrangementActivity for the
 * ServiceActivity held in the button's tag, and stores that item's service name in the shared
 * VolunteerApplication.missionId first.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

/**
 * “排班安排”点击监听器
 */
final class ArrangeClickListener implements View.OnClickListener {
	final ScheduleManageAdapter adapter;

	/**
	 * 构造器
	 * 
	 * @param sma
	 *            所属适配器
	 */
	ArrangeClickListener(final ScheduleManageAdapter sma) {
		this.adapter = sma;
	}

	@Override
	public final void onClick(final View v) {
		// The tag is set by ScheduleManageAdapter.getView, and only while the button is shown,
		// which is for getPersonCount values 30 through 100.
		ServiceActivity plan = (ServiceActivity) v.getTag();
		VolunteerApplication.missionId = plan.getServiceName();
		// 跳转到“排班安排”页面
		Intent intent = new Intent(adapter.activity, ScheduleArrangementActivity.class);
		if (plan.getPersonCount() == 100) {
			// 状态为100时标记为不可操作
			intent.setAction(adapter.activity.getString(R.string.do_not_operate));
		}
		adapter.activity.startActivity(intent);
	}
}
