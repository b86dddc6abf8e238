/*
 * Binds a flight group's members, given as ManagerInfo objects, to rows with text fields and
 * recruit and delete buttons. getView inflates a row once with both listeners attached. On each
 * bind it retags the buttons and sets their visibility and a status label from the code that
 * getPageIndex returns. setVolunteers swaps the list and redraws.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ManagerInfo;

import java.util.ArrayList;
import java.util.List;

final class GroupMemberAdapter extends BaseAdapter {

	final GroupManagerActivity activity;
	private Context context;
	/**
	 * May be null; getCount turns null into an empty list.
	 */
	private List volunteers;
	
	public GroupMemberAdapter(GroupManagerActivity activity, List volunteers, Context context) {
		this.activity = activity;
		this.volunteers = volunteers;
		this.context = context;
	}
	
	private ManagerInfo getVolunteer(int position) {
		return (ManagerInfo) volunteers.get(position);
	}
	
	public final void setVolunteers(List volunteers) {
		this.volunteers = volunteers;
		notifyDataSetChanged();
	}

	public final int getCount() {
		if (volunteers == null)
			volunteers = new ArrayList();
		return volunteers.size();
	}

	public final Object getItem(int position) {
		return getVolunteer(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			holder = new MemberViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mprrle_list, null);
			holder.recruitButton = (Button) convertView.findViewById(R.id.mprrlei_tv_recurit);
			holder.deleteButton = (Button) convertView.findViewById(R.id.mprrlei_tv_delete);
			holder.nameView = (TextView) convertView.findViewById(R.id.mprrlei_tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.mprrlei_tv_phoneNumber);
			holder.stateView = (TextView) convertView.findViewById(R.id.mprrlei_tv_state);
			holder.joinTimeView = (TextView) convertView.findViewById(R.id.mprrlei_tv_joinTime);
			holder.genderView = (TextView) convertView.findViewById(R.id.mprrlei_tv_gender);
			holder.recruitButton.setOnClickListener(new RecruitClickListener(this));
			holder.deleteButton.setOnClickListener(new MemberDeleteClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		ManagerInfo volunteer = getVolunteer(position);
		// The value is read in yyyy-MM-dd kk:mm:ss form and written back without the seconds
		// field.
		holder.joinTimeView.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd kk:mm", volunteer.getNickname()));
		// The recruit tag carries getManagerName and the delete tag carries getCount;
		// RecruitClickListener and MemberDeleteClickListener read these tags back.
		holder.recruitButton.setTag(volunteer.getManagerName());
		holder.deleteButton.setTag(volunteer.getCount());
		holder.nameView.setText(volunteer.getDepartment());
		// The gender text fills the placeholder in the schedule_employ_gender format string.
		holder.genderView.setText(String.format(context.getResources().getString(R.string.schedule_employ_gender), volunteer.getGenderText()));
		holder.phoneView.setText(volunteer.getAvatar());
		// In the do_not_operate mode both buttons are hidden whatever the status.
		if (activity.action != null && activity.action.equals(activity.getString(R.string.do_not_operate))) {
			holder.recruitButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			// Recruit shows unless the code is 1 or 1001, and delete shows unless the code is
			// 1001. For example, code 3 shows both buttons, code 1 shows only delete, and code
			// 1001 shows neither.
			if (volunteer.getPageIndex() == 1 || volunteer.getPageIndex() == 1001) {
				holder.recruitButton.setVisibility(View.GONE);
			} else {
				holder.recruitButton.setVisibility(View.VISIBLE);
			}
			if (volunteer.getPageIndex() != 1001) {
				holder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}
		}
		// Each of the codes 1, 2, 3, 1000 and 1001 maps to a fixed label. Any other code leaves
		// the status blank, which also clears text left over from a recycled row.
		String status = "";
		switch (volunteer.getPageIndex()) {
		case 1:
			status = "已通过";
			break;
		case 2:
			status = "未通过";
			break;
		case 3:
			status = "待审核";
			break;
		case 1000:
			status = "已取消报名";
			break;
		case 1001:
			status = "已删除";
			break;
		}
		holder.stateView.setText(status);
		return convertView;
	}
}
