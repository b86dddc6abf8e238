/*
 * Binds the search results of ProjectSearchingResultActivity to a list view, keeping each row's
 * views in a holder stored in the row's tag. Logged-in users see a colored status and, for some
 * states, an enroll button whose label and clickability follow capacity and duration; logged-out
 * users see neither. A row tap opens details through ProjectSearchingItemClickListener, and the
 * enroll button goes through ProjectSearchingEnrollClickListener.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ServiceActivity;

/*活动查找结果列表的适配器*/
final class ProjectSearchingResultAdapter extends BaseAdapter {

	final ProjectSearchingResultActivity activity;

	/*定义adapter类的对象*/
	ProjectSearchingResultAdapter(ProjectSearchingResultActivity activity) {
		this.activity = activity;
	}

	/*获取总数的方法*/
	@Override
	public final int getCount() {
		// Reads activity.projects on each call instead of keeping a copy, so pages the load task
		// appends are counted after notifyDataSetChanged.
		return activity.projects.size();
	}

	/*获取Item的信息*/
	@Override
	public final Object getItem(int position) {
		return activity.projects.get(position);
	}

	/*获取item的ID*/
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/*getView方法的实现*/
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		/*取出当前位置的活动数据*/
		final ServiceActivity next = activity.projects.get(position);
		/*定义子类对象的ViewHolder*/
		final ProjectSearchingViewHolder holder;
		/*convertView为空的情况下，做的事情*/
		if (convertView == null) {
			// Only a newly inflated row gets a holder; its views are looked up once and kept in
			// the tag.
			holder = new ProjectSearchingViewHolder(ProjectSearchingResultAdapter.this);
			/*创建convertView，获取布局的inflater*/
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(
					R.layout.item_project_searching_resluts, null);
			/*holder的配置*/
			holder.nameView = (TextView) convertView.findViewById(R.id.psri_tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.psri_tv_time);
			holder.stateView = (TextView) convertView.findViewById(R.id.psri_tv_state);
			holder.contentView = (TextView) convertView.findViewById(R.id.psri_tv_content);
			holder.enrollButton = (Button) convertView.findViewById(R.id.psri_btn_enroll);
			/*设置标识*/
			convertView.setTag(holder);
			/*convertView不为空的情况下*/
		} else {
			// A recycled row already carries its holder, but every text, color, visibility and
			// listener below must still be set again because the row last showed another item.
			holder = (ProjectSearchingViewHolder) convertView.getTag();
		}

		/*设置名称、时间和内容*/
		holder.nameView.setText(next.getDeadline());
		// Both times are reformatted from yyyy-MM-dd kk:mm:ss to yyyy/MM/dd and joined by a tilde,
		// giving a yyyy/MM/dd~yyyy/MM/dd range.
		holder.timeView.setText(DateUtils.reformatDate(
				"yyyy-MM-dd kk:mm:ss", "yyyy/MM/dd", next.getStartTime())
				+ "~" + DateUtils.reformatDate(
						"yyyy-MM-dd kk:mm:ss", "yyyy/MM/dd", next.getEndTime()));
		holder.contentView.setText(next.getRequirements());

		/*显示活动状态和报名按钮*/
		if (VolunteerApplication.loggedIn) {
			/*获取活动状态*/
			final int state = Integer.valueOf(next.getOrganization());
			// The organization string is parsed as a numeric state code for the status text and
			// colors; a non-numeric value makes Integer.valueOf throw NumberFormatException.
			holder.stateView.setText(DateUtils.statusText(state));
			/*stateView状态的显示*/
			switch (state) {
			case 20:
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.state_approval));
				break;

			// Codes 25 and 35 share the pass color, and any code without a case gets green.
			case 25:
			case 35:
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.state_pass));
				break;

			case 50:
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.state_run));
				break;

			case 100:
			
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.state_done));
				break;

			case 1000:
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.state_end));
				break;

			default:
				holder.stateView.setTextColor(activity.context.getResources()
						.getColor(R.color.green));
			}

			/*enroll的信息显示*/
			if (next.getOrganization().equals("35")
					|| next.getOrganization().equals("50")) {

				/*根据招募状态显示报名按钮*/
				switch (next.getCapacity()) {
				// Capacity 0 keeps the button visible as a grey 停止招募 (stop recruiting) label that
				// cannot be clicked.
				case 0:
					/*设置enrollbutton的内容为停止招募，获取字体颜色作为Grey显示*/
					holder.enrollButton.setVisibility(Button.VISIBLE);
					holder.enrollButton.setText("停止招募");
					holder.enrollButton.setTextColor(activity.getResources()
							.getColor(R.color.grey_black));
					holder.enrollButton.setClickable(false);
					break;

				case 1:
					switch (next.getDuration()) {
					// Duration 0 shows an active 报名 (enroll) button. After a successful join,
					// ProjectSearchingResultEnrollListener sets duration to 1, so the next bind
					// takes the 已报名 case.
					case 0:
						/*尚未报名时，显示报名按钮*/
						holder.enrollButton.setText("报名");
						/*设置按钮为可以被点击的状态*/
						holder.enrollButton.setClickable(true);
						/*enrollbutton设置为Visible状态*/
						holder.enrollButton.setVisibility(Button.VISIBLE);
						// The listener set below captures this row's item and position for the
						// enroll dialog, replacing any listener left on a recycled row.
						holder.enrollButton.setTextColor(activity.getResources()
								.getColor(R.color.black));
						/*设置按钮的监听状态，调用setOnClickListener方法*/
						holder.enrollButton
								.setOnClickListener(new ProjectSearchingEnrollClickListener(
										ProjectSearchingResultAdapter.this, next, position));
						break;

					case 1:
						/*设置按钮的内容为已报名，并且设置字体颜色为Grey*/
						holder.enrollButton.setText("已报名");
						holder.enrollButton.setClickable(false);
						/*设置enrollbutton为Visible种类*/
						holder.enrollButton.setVisibility(Button.VISIBLE);
						holder.enrollButton.setTextColor(activity.getResources()
								.getColor(R.color.grey_black));
						break;

					default:
						/*设置enrollbutton的按钮种类为GONE*/
						holder.enrollButton.setVisibility(Button.GONE);
						break;
					}
					// Without this break, capacity 1 would fall into the default and hide the
					// button it just set up.
					break;

				// Any capacity other than 0 or 1 hides the button.
				default:
					holder.enrollButton.setVisibility(Button.GONE);
				}
			} else {
				// States other than 35 and 50 never show the button, whatever the capacity.
				holder.enrollButton.setVisibility(Button.GONE);
			}

			/*否则不显示状态和报名按钮*/
		} else {
			/*当前的状态信息均不显示*/
			holder.stateView.setVisibility(Button.GONE);
			holder.enrollButton.setVisibility(Button.GONE);
		}

		/*为convertView使用监听click的状态*/
		convertView
				.setOnClickListener(new ProjectSearchingItemClickListener(
						ProjectSearchingResultAdapter.this, next, position));
		/*返回convertview*/
		return convertView;
	}

}
