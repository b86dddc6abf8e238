/*
 * Lists the ActivityDetail entries of ViewScheduleActivity.schedules as schedule_item rows. Each
 * row takes its date, time span, limit, monitor and title from the detail's getters, then shows
 * either a select button or a state label. Views are found once per inflated row and kept in a
 * ScheduleViewHolder tag. The select button of each inflated row gets a ScheduleSelectListener,
 * which reads the id in the button's tag and calls ViewScheduleActivity.selectSchedule.
 */
package com.lansavik.volunteersystem;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ActivityDetail;

final class ViewScheduleAdapter extends BaseAdapter {
    final ViewScheduleActivity activity;
    ViewScheduleAdapter(final ViewScheduleActivity scheduleActivity) {
        super();
        this.activity = scheduleActivity;
    }
    
    private ActivityDetail getSchedule(final int pos) {
        return (ActivityDetail)this.activity.schedules.get(pos);
    }
    
    @Override
    public final int getCount() {
        // schedules must be non-null before the list asks for its count.
        return this.activity.schedules.size();
    }
    
    @Override
    public final Object getItem(final int position) {
        return this.getSchedule(position);
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }
    
    @Override
    public final View getView(final int index, final View view, final ViewGroup parent) {
        View convertView = null;
        ScheduleViewHolder holder;
        if (view == null) {
            holder = new ScheduleViewHolder(this);
            convertView = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.schedule_item, null);
            holder.stateView = (TextView)convertView.findViewById(R.id.schedule_item_state);
            holder.dateView = (TextView)convertView.findViewById(R.id.schedule_item_date);
            holder.limitView = (TextView)convertView.findViewById(R.id.schedule_item_limit);
            holder.monitorView = (TextView)convertView.findViewById(R.id.schedule_item_monitor);
            holder.timeView = (TextView)convertView.findViewById(R.id.schedule_item_time);
            holder.titleView = (TextView)convertView.findViewById(R.id.schedule_item_title);
            holder.selectButton = (Button)convertView.findViewById(R.id.schedule_item_select);
            holder.selectButton.setOnClickListener(new ScheduleSelectListener(this));
            convertView.setTag(holder);
        }
        else {
            holder = (ScheduleViewHolder)view.getTag();
            convertView = view;
        }
        final ActivityDetail detail = this.getSchedule(index);
        // contactPhone holds a yyyy-MM-dd kk:mm:ss timestamp; only its date part is shown,
        // reformatted with slashes.
        holder.dateView.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss",
                                                                      "yyyy/MM/dd", detail.getContactPhone()));
        // The value is wrapped in a green font tag and put into the string resource's format slot;
        // Html.fromHtml turns the tag into styling.
        holder.limitView.setText(Html.fromHtml(String.format(this.activity.getString(R.string.schedule_item_limit),
                                                             "<font color=green>" + detail.getDescription() + "</font>")));
        holder.monitorView.setText(Html.fromHtml(String.format(this.activity.getString(R.string.schedule_item_monitor),
                                                               "<font color=green>" + detail.getOrganizer() + "</font>")));
        // Deadline and requirement are HH:mm:ss times shown without seconds, so 08:30:00 and
        // 11:00:00 become 08:30 - 11:00.
        holder.timeView.setText(DateUtils.reformatDate("HH:mm:ss", "HH:mm", detail.getDeadline()) + " - " +
                                               DateUtils.reformatDate("HH:mm:ss", "HH:mm", detail.getRequirement()));
        holder.titleView.setText(detail.getCategory());
        // The button appears only when all four conditions hold. The date from contactPhone joined
        // with the deadline time must still be in the future, showUpcoming must be set, remark
        // must not be "0" and maxCount must be at least 2.
        if (DateUtils.isFuture(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss",
                                                        "yyyy-MM-dd", detail.getContactPhone()) + " " + detail.getDeadline()) &&
                this.activity.showUpcoming && !detail.getRemark().equals("0") && detail.getMaxCount() >= 2) {
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
            // The tag carries the title value that ScheduleSelectListener passes on as the id.
            holder.selectButton.setTag(detail.getTitle());
        }
        else {
            // Recycled rows may still carry the other state, so the visibility of both views is
            // set on every path.
            holder.selectButton.setVisibility(View.GONE);
            if (detail.getRemark().equals("0")) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(this.activity.getString(R.string.schedule_item_has_select));
            }
            else {
                holder.stateView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
