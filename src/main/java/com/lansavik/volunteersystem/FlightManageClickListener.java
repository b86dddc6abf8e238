package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

import com.lansavik.volunteersystem.model.ServiceActivity;

/**
 * “航班管理”点击监听器
 */
final class FlightManageClickListener implements View.OnClickListener {
	final ScheduleManageAdapter adapter;

	/**
	 * 构造器
	 * 
	 * @param sma
	 *            所属适配器
	 */
	FlightManageClickListener(final ScheduleManageAdapter sma) {
		this.adapter = sma;
	}

	/**
	 * Reads the ServiceActivity stored on the button tag and publishes its service name
	 * statically. Only status 100 sets the do_not_operate action on the intent.
	 */
	@Override
	public final void onClick(final View v) {
		ServiceActivity plan = (ServiceActivity) v.getTag();
		VolunteerApplication.missionId = plan.getServiceName();
		// 跳转到“航班管理”页面
		Intent intent = new Intent(adapter.activity, FlightManagerActivity.class);
		if (plan.getPersonCount() == 100) {
			// 状态为100时标记为不可操作
			intent.setAction(adapter.activity.getString(R.string.do_not_operate));
		}
		adapter.activity.startActivity(intent);
	}
}
