package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.lansavik.volunteersystem.model.MemberProfile;

/**
 * Rows for pending volunteers, using the shared row layout under its own holder field names.
 */
final class UnconfirmedAdapter extends BaseAdapter {
    final RecruitListUnconfirmedActivity activity;

    UnconfirmedAdapter(RecruitListUnconfirmedActivity activity) {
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
        // Holder names differ from the layout ids. titleView holds the name field, timeView the
        // phone field, countView the gender field, styleView the recruit field and limitView the
        // delete field.
        RecruitItemHolder holder;
        MemberProfile volunteer = (MemberProfile) this.activity.volunteers.get(position);
        if (convertView == null) {
            holder = new RecruitItemHolder(this);
            convertView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mprrle_list, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.mprrlei_tv_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.mprrlei_tv_phoneNumber);
            holder.dateView = (TextView) convertView.findViewById(R.id.mprrlei_tv_state);
            // The state field is hidden once at inflation, since pending rows show no state.
            holder.dateView.setVisibility(View.GONE);
            holder.styleView = (TextView) convertView.findViewById(R.id.mprrlei_tv_recurit);
            holder.limitView = (TextView) convertView.findViewById(R.id.mprrlei_tv_delete);
            holder.countView = (TextView) convertView.findViewById(R.id.mprrlei_tv_gender);
            convertView.setTag(holder);
        } else {
            holder = (RecruitItemHolder) convertView.getTag();
        }
        holder.titleView.setText(volunteer.getEmail());
        holder.countView.setText(String.format(this.activity.getBaseContext().getString(R.string.schedule_employ_gender), new Object[]{volunteer.getGender()}));
        holder.timeView.setText(volunteer.getBirthday());
        // Listeners are rebound on every call so a recycled row acts on its current volunteer.
        holder.styleView.setOnClickListener(new UnconfirmedRecruitClickListener(this, volunteer));
        holder.limitView.setOnClickListener(new RecruitItemClickListener(this, volunteer));
        // Mode 100 hides both buttons, and nothing here shows them again.
        if (this.activity.mode == 100) {
            holder.styleView.setVisibility(View.GONE);
            holder.limitView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
