/*
 * Builds the rows of the entered list from the activity's volunteers list, reading it live on
 * every call so that count, item and row match the current list. Each row shows a volunteer's
 * fields and a state label chosen by whether getAge() is 1. Its recruit and delete views get click
 * listeners that call back into RecruitListEnteredActivity. Row views are recycled through an
 * EnteredViewHolder stored as the view tag.
 */
package com.lansavik.volunteersystem;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.lansavik.volunteersystem.model.MemberProfile;

final class EnteredAdapter extends BaseAdapter {
    final RecruitListEnteredActivity activity;

    EnteredAdapter(RecruitListEnteredActivity activity) {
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
        EnteredViewHolder holder;
        MemberProfile volunteer = (MemberProfile) this.activity.volunteers.get(position);
        // A new row is inflated and its views looked up once. A recycled row returns its holder
        // from the tag, so every bind must reset whatever the previous volunteer left behind.
        if (convertView == null) {
            holder = new EnteredViewHolder(this);
            convertView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mprrle_list, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.mprrlei_tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.mprrlei_tv_phoneNumber);
            holder.stateView = (TextView) convertView.findViewById(R.id.mprrlei_tv_state);
            holder.recruitView = (TextView) convertView.findViewById(R.id.mprrlei_tv_recurit);
            holder.deleteView = (TextView) convertView.findViewById(R.id.mprrlei_tv_delete);
            holder.genderView = (TextView) convertView.findViewById(R.id.mprrlei_tv_gender);
            convertView.setTag(holder);
        } else {
            holder = (EnteredViewHolder) convertView.getTag();
        }
        holder.nameView.setText(volunteer.getEmail());
        holder.genderView.setText(String.format(this.activity.getBaseContext().getString(R.string.schedule_employ_gender), new Object[]{volunteer.getGender()}));
        holder.phoneView.setText(volunteer.getBirthday());
        // A getAge() of 1 marks a recruited row; EnteredOperationResultTask sets it to 1 after a
        // successful recruit. Such rows hide the recruit view and others show and bind it, because
        // a recycled row may arrive in either state.
        if (volunteer.getAge() == 1) {
            holder.stateView.setText("已录用");
            holder.stateView.setTextColor(Color.parseColor("#2B8C72"));
            if (holder.recruitView.getVisibility() == View.VISIBLE) {
                holder.recruitView.setVisibility(View.GONE);
            }
        } else {
            holder.stateView.setText("未录用");
            holder.stateView.setTextColor(Color.parseColor("#AA0000"));
            if (holder.recruitView.getVisibility() == View.GONE) {
                holder.recruitView.setVisibility(View.VISIBLE);
            }
            holder.recruitView.setOnClickListener(new EnteredRecruitClickListener(this, volunteer));
        }
        // The listener is rebuilt on every bind so a recycled row acts on the volunteer it now
        // shows.
        holder.deleteView.setOnClickListener(new EnteredDeleteClickListener(this, volunteer));
        // Mode 100 hides both action views, and because this runs last it overrides the visibility
        // set above.
        if (this.activity.mode == 100) {
            holder.recruitView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
