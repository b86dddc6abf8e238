/*
 * Opens MyProjectDetailsActivity for a tapped schedule row and passes that row's ServiceActivity
 * fields as intent extras.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lansavik.volunteersystem.model.ServiceActivity;

/**
 * 排班列表项单击事件监听器
 */
final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	final ScheduleLoadCancelListener parent;

	/**
	 * 构造器
	 * 
	 * @param slcl
	 *            父监听器
	 */
	ScheduleItemClickListener(final ScheduleLoadCancelListener slcl) {
		this.parent = slcl;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 如果还未生成适配器或者位置越界，则不予处理
		if (this.parent.activity.adapter == null
				|| position >= this.parent.activity.adapter.getCount()) {
			// This guards against taps that come before the adapter exists, and against the
			// load-more footer row, whose position equals getCount.
			return;
		}

		// 获取指定项的对象
		final ServiceActivity schedule = this.parent.activity.adapter.getSchedule(position);

		// 转至项目详情界面
		final Intent intent = new Intent(this.parent.activity.getBaseContext(),
				MyProjectDetailsActivity.class);
		// Each extra key receives the getter result shown; isAllowJoin is always false from this
		// screen, and the action string carries project_done_title.
		intent.putExtra("mission_id", schedule.getServiceName());
		intent.putExtra("state", schedule.getOrganization());
		intent.putExtra("subject", schedule.getDeadline());
		intent.putExtra("startDate", schedule.getStartTime());
		intent.putExtra("endDate", schedule.getEndTime());
		intent.putExtra("isAllowJoin", false);
		intent.setAction(this.parent.activity.getString(R.string.project_done_title));
		// Request code 1 lets the activity tell this result apart from its other requests.
		this.parent.activity.startActivityForResult(intent, 1);
	}
}
