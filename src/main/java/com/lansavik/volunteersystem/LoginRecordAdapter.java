/*
 * Binds the to-sign-in list rows from the activity's shared items list, reusing row views through
 * LoginViewHolder. Each row shows phone, address and email, plus a process button that opens
 * manual check-in for that volunteer, unless checkType is 100.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.VolunteerProfile;

final class LoginRecordAdapter extends BaseAdapter {
    final CheckListToLoginActivity activity;

    LoginRecordAdapter(CheckListToLoginActivity checkListToLoginActivity) {
        this.activity = checkListToLoginActivity;
    }

    public final int getCount() {
        return this.activity.items.size();
    }

    public final Object getItem(int i) {
        return this.activity.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    /**
     * The holder is created once per inflated view and reused from its tag, so only the texts and
     * the listener are reset on each bind.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LoginViewHolder viewHolder;
        VolunteerProfile volunteerProfile = this.activity.items.get(i);
        if (view == null) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.item_mpccltli_list, viewGroup, false);
            viewHolder = new LoginViewHolder(this);
            viewHolder.nameText = (TextView) view.findViewById(R.id.mpccltli_tv_name);
            viewHolder.dateText = (TextView) view.findViewById(R.id.mpccltli_tv_date);
            viewHolder.titleText = (TextView) view.findViewById(R.id.mpccltli_tv_title);
            viewHolder.processText = (TextView) view.findViewById(R.id.mpccltli_tv_process);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LoginViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(volunteerProfile.getPhone());
        viewHolder.dateText.setText(volunteerProfile.getAddress());
        viewHolder.titleText.setText(volunteerProfile.getEmail());

        // checkType 为 100 时隐藏处理按钮，否则添加点击事件
        if (activity.checkType == 100) {
            // checkType 100 hides the process button, so no click listener is attached to it in
            // this case.
            viewHolder.processText.setVisibility(View.GONE);
        } else {
            // A new listener per bind keeps the button tied to this row's profile on recycled
            // views.
            viewHolder.processText.setOnClickListener(new ManualCheckClickListener(this, volunteerProfile));
        }

        return view;
    }
}
