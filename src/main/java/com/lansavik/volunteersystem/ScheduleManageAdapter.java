/*
 * Backs the schedule management list with the activity's schedules list, read live on each call.
 * getView inflates or reuses a row and caches its views in a ScheduleRowHolder kept on the row's
 * tag. It then fills in the name, a date range and a status text colored by getPersonCount. The
 * arrange and flight-manage buttons get their listeners once per inflated row. They are shown and
 * given the current ServiceActivity as tag only when getPersonCount is 30 through 100.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ServiceActivity;

/**
 * 排班列表视图适配器
 */
final class ScheduleManageAdapter extends BaseAdapter {
	final ScheduleManageActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            所属活动
	 */
	ScheduleManageAdapter(final ScheduleManageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取指定位置的对象
	 * 
	 * @param position
	 *            位置
	 * @return 指定位置对应的对象
	 */
	public final ServiceActivity getSchedule(final int position) {
		return activity.schedules.get(position);
	}

	@Override
	public final int getCount() {
		return activity.schedules.size();
	}

	@Override
	public final Object getItem(final int position) {
		return getSchedule(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Position is used as the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		ScheduleRowHolder holder;
		View view;

		// 创建行视图
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
			view = inflater.inflate(R.layout.item_pmsm_management, parent, false);
			// 创建视图对象
			holder = new ScheduleRowHolder(this);
			holder.name = (TextView) view.findViewById(R.id.pmsmi_tv_name);
			holder.timeQuantum = (TextView) view.findViewById(R.id.pmsmi_tv_timeQuantum);
			holder.projectState = (TextView) view.findViewById(R.id.pmsmi_tv_projectState);
			holder.arrangeButton = (TextView) view.findViewById(R.id.pmsmi_tv_scheduleArrangement);
			holder.manageButton = (TextView) view.findViewById(R.id.pmsmi_tv_scheduleManage);

			// The listeners read the ServiceActivity from the button tag at click time, so a
			// recycled row needs only a new tag, not new listeners.
			holder.arrangeButton.setOnClickListener(new ArrangeClickListener(this));
			holder.manageButton.setOnClickListener(new FlightManageClickListener(this));

			// 将视图对象记录到视图的标签上
			view.setTag(holder);
		} else {
			// 获取视图对象
			view = convertView;
			holder = (ScheduleRowHolder) view.getTag();
		}

		ServiceActivity plan = activity.schedules.get(position);
		holder.name.setText(plan.getDeadline());
		// This keeps only the text before the first space of each time string, so "x y" and "z w"
		// show as "x~z"; a string with no space is shown whole.
		holder.timeQuantum.setText(plan.getStartTime().split(" ")[0] + "~"
				+ plan.getEndTime().split(" ")[0]);

		int state = plan.getPersonCount();
		holder.projectState.setText(DateUtils.statusText(plan.getPersonCount()));
		
		// 按状态设置文字颜色
		switch (state) {
		// Values 25 and 35 share one color, and any value not listed here falls to green.
		case 20:
			holder.projectState.setTextColor(activity.context.getResources().getColor(
					R.color.state_approval));
			break;
		case 25:
		case 35:
			holder.projectState.setTextColor(activity.context.getResources().getColor(
					R.color.state_pass));
			break;
		case 50:
			holder.projectState.setTextColor(activity.context.getResources().getColor(
					R.color.state_run));
			break;
		case 100:
			holder.projectState.setTextColor(activity.context.getResources().getColor(
					R.color.state_done));
			break;
		case 1000:
			holder.projectState.setTextColor(activity.context.getResources().getColor(
					R.color.state_end));
			break;
		default:
			holder.projectState.setTextColor(activity.context.getResources().getColor(R.color.green));
			break;
		}

		// 仅状态在30到100之间时显示操作按钮
		if (plan.getPersonCount() > 29 && plan.getPersonCount() < 101) {
			// The bounds 29 and 101 are exclusive, so 30 and 100 both show the buttons.
			holder.arrangeButton.setVisibility(View.VISIBLE);
			holder.manageButton.setVisibility(View.VISIBLE);
			holder.arrangeButton.setTag(plan);
			holder.manageButton.setTag(plan);
		} else {
			// Hidden buttons may keep a tag from an earlier use of the row, but they cannot be
			// tapped while gone.
			holder.arrangeButton.setVisibility(View.GONE);
			holder.manageButton.setVisibility(View.GONE);
		}

		return view;
	}
}
