/*
 * Builds the rows of the confirmed list from RecruitListConfirmedActivity's volunteers, reading
 * the list live on every call. It reuses the shared row layout but hides the state and recruit
 * views, so each row shows the volunteer's fields and a delete view wired to
 * ConfirmedDeleteListener. Rows are recycled through a ConfirmedViewHolder kept in the view tag.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.lansavik.volunteersystem.model.MemberProfile;

final class RecruitConfirmedAdapter extends BaseAdapter {
    final RecruitListConfirmedActivity activity;

    RecruitConfirmedAdapter(RecruitListConfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.volunteers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.volunteers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ConfirmedViewHolder holder;
        MemberProfile volunteer = (MemberProfile) this.activity.volunteers.get(position);
        // The state and recruit views are hidden only when a row is inflated. Recycled rows also
        // come from this adapter and nothing here shows those views again, so they stay hidden.
        if (convertView == null) {
            holder = new ConfirmedViewHolder(this);
            convertView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mprrle_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.mprrlei_tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.mprrlei_tv_phoneNumber);
            holder.stateView = (TextView) convertView.findViewById(R.id.mprrlei_tv_state);
            holder.stateView.setVisibility(View.GONE);
            holder.recruitView = (TextView) convertView.findViewById(R.id.mprrlei_tv_recurit);
            holder.recruitView.setVisibility(View.GONE);
            holder.deleteView = (TextView) convertView.findViewById(R.id.mprrlei_tv_delete);
            holder.genderView = (TextView) convertView.findViewById(R.id.mprrlei_tv_gender);
            convertView.setTag(holder);
        } else {
            holder = (ConfirmedViewHolder) convertView.getTag();
        }
        holder.nameView.setText(volunteer.getEmail());
        holder.genderView.setText(String.format(this.activity.getBaseContext().getString(R.string.schedule_employ_gender), new Object[]{volunteer.getGender()}));
        holder.phoneView.setText(volunteer.getBirthday());
        // A fresh listener on each bind ties a recycled row's delete to the volunteer it now
        // shows.
        holder.deleteView.setOnClickListener(new ConfirmedDeleteListener(this, volunteer));
        // A confirmMode of 100 hides the delete view, so the rows offer no action.
        if (this.activity.confirmMode == 100) {
            holder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
