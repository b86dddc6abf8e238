/*
 * Backs AddMenberActivity's member list. Rows come from item_recruit, and selection is tracked as
 * phone values in selectedNames. MemberTagClickListener toggles single rows in that list,
 * selectAll fills or clears it, and joinSelected turns it into one comma-separated string. Each
 * rebind re-applies the selected state from the list, and both selection paths keep the activity's
 * countView badge in step with the list size.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.MemberProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MemberListAdapter extends BaseAdapter {

    final AddMenberActivity activity;
    /**
     * Replaced by setMembers, which leaves selectedNames as it is, so phones from an earlier list
     * can stay selected.
     */
    List members;
    Context context;
    LayoutInflater inflater;
    /**
     * Phone values of selected members in selection order; MemberTagClickListener edits this list
     * directly.
     */
    List selectedNames;

    public MemberListAdapter(AddMenberActivity act, List memberList, Context ctx) {
        activity = act;
        members = memberList;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        selectedNames = new ArrayList();
    }

    private MemberProfile getMember(int position) {
        return (MemberProfile) members.get(position);
    }

    /**
     * Joins in selection order with commas and no spaces, e.g. [a, b, c] gives "a,b,c"; an empty
     * selection gives "".
     */
    public final String joinSelected() {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = selectedNames.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String name = (String) iterator.next();
            if (buffer.length() == 0) {
                buffer.append(name);
            } else {
                buffer.append("," + name);
            }
        } while (true);
        return buffer.toString();
    }

    public final void setMembers(List data) {
        members = data;
        notifyDataSetChanged();
    }

    /**
     * Selects every member when checked and clears the selection otherwise. countView shows the
     * count or is hidden.
     */
    public final void selectAll(boolean checked) {
        selectedNames.clear();
        if (checked) {
            MemberProfile member;
            // The phone is added in the loop's update step, after the member is read in the body,
            // so every member contributes once.
            for (Iterator iterator = members.iterator(); iterator.hasNext(); selectedNames.add(member.getPhone())) {
                member = (MemberProfile) iterator.next();
            }

        }
        super.notifyDataSetChanged();
        if (selectedNames.size() > 0) {
            activity.countView.setText(String.valueOf(selectedNames.size()));
            activity.countView.setVisibility(View.VISIBLE);
            return;
        }
        activity.countView.setVisibility(View.GONE);
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int index) {
        return getMember(index);
    }

    @Override
    public final long getItemId(int id) {
        // The position itself serves as the id.
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberListViewHolder holder;
        View view;
        // New rows get a holder and one click listener stored with the view; recycled rows reuse
        // both, so a view never gets a second listener.
        if (convertView == null) {
            holder = new MemberListViewHolder(this);
            view = inflater.inflate(R.layout.item_recruit, null);
            holder.title = (TextView) view
                    .findViewById(R.id.item_recruit_name);
            holder.text = (TextView) view
                    .findViewById(R.id.item_recruit_phone);
            view.setTag(holder);
            view.setOnClickListener(new MemberTagClickListener(this));
        } else {
            view = convertView;
            holder = (MemberListViewHolder) view.getTag();
        }
        MemberProfile member = getMember(position);
        // Title is the schedule_employ_momber format filled with email then gender, after two
        // leading spaces.
        holder.title.setText("  " +
                String.format(activity.getString(R.string.schedule_employ_momber), new Object[]{
                        member.getEmail(), member.getGender()
                }));
        // Selected state is set on every bind because a recycled view still carries the previous
        // row's state.
        if (selectedNames.contains(member.getPhone())) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }
        // The phone goes into the title's tag, where MemberTagClickListener reads it back to
        // update selectedNames.
        holder.title.setTag(member.getPhone());
        holder.text.setText(member.getBirthday());
        return view;
    }
}
