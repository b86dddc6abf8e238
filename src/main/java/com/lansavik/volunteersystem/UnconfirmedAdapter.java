package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Rows for pending volunteers, using the shared row layout.
 */
final class UnconfirmedAdapter extends BaseAdapter {
    /**
     * The owning activity, whose volunteers list is this adapter's data. It is read on each call,
     * so a change to the list needs only notifyDataSetChanged.
     */
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedAdapter(RecruitListUnconfirmedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Count, item and id all come from the live list, and each item id is simply its position.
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
        UnconfirmedViewHolder holder;
        MemberProfile volunteer = (MemberProfile) this.activity.volunteers.get(position);
        // Views are inflated and looked up only for a new row. A recycled row returns its
        // UnconfirmedViewHolder from the tag.
        if (convertView == null) {
            holder = new UnconfirmedViewHolder(this);
            convertView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mprrle_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.mprrlei_tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.mprrlei_tv_phoneNumber);
            holder.stateView = (TextView) convertView.findViewById(R.id.mprrlei_tv_state);
            // The state view is hidden once, at inflation, and nothing here shows it again, so
            // recycled rows keep it hidden.
            holder.stateView.setVisibility(View.GONE);
            holder.recruitView = (TextView) convertView.findViewById(R.id.mprrlei_tv_recurit);
            holder.deleteView = (TextView) convertView.findViewById(R.id.mprrlei_tv_delete);
            holder.genderView = (TextView) convertView.findViewById(R.id.mprrlei_tv_gender);
            convertView.setTag(holder);
        } else {
            holder = (UnconfirmedViewHolder) convertView.getTag();
        }
        holder.nameView.setText(volunteer.getEmail());
        holder.genderView.setText(String.format(this.activity.getBaseContext().getString(R.string.schedule_employ_gender), new Object[]{volunteer.getGender()}));
        holder.phoneView.setText(volunteer.getBirthday());
        // Both listeners are rebuilt on every bind so a recycled row acts on the volunteer it now
        // shows, not the one it showed before.
        holder.recruitView.setOnClickListener(new UnconfirmedRecruitClickListener(this, volunteer));
        holder.deleteView.setOnClickListener(new UnconfirmedDeleteClickListener(this, volunteer));
        // Mode 100 hides both action views. This runs after the listeners are bound, so it
        // overrides the layout's default visibility.
        if (this.activity.mode == 100) {
            holder.recruitView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
