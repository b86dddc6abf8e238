/*
 * Toggles one member row. It flips the title's selected state and adds or removes the row's phone
 * in the adapter's selectedNames. It then switches the select-all label at the full-list boundary
 * and updates the count badge.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class MemberTagClickListener implements View.OnClickListener {

    final MemberListAdapter adapter;

    MemberTagClickListener(MemberListAdapter adp) {
        adapter = adp;
    }

    @Override
    public final void onClick(View view) {
        MemberListViewHolder holder = (MemberListViewHolder) view.getTag();
        holder.title.setSelected(!holder.title.isSelected());
        String data = (String) holder.title.getTag();
        if (holder.title.isSelected()) {
            adapter.selectedNames.add(data);
            // Reaching a full selection, e.g. 5 of 5, switches the label to the unselect-all text.
            if (adapter.selectedNames.size() == adapter.getCount()) {
                adapter.activity.selectAllText.setText(
                        adapter.activity.getString(R.string.schedule_plan_unselectall));
            }
        } else {
            // remove drops only the first matching phone.
            if (adapter.selectedNames.contains(data)) {
                adapter.selectedNames.remove(data);
            }
            // Leaving a full selection, e.g. 5 down to 4 of 5, restores the select-all text; other
            // counts leave the label as is.
            if (adapter.selectedNames.size() == adapter.getCount() - 1) {
                adapter.activity.selectAllText.setText(
                        adapter.activity.getString(R.string.schedule_plan_selectall));
            }
        }
        if (adapter.selectedNames.size() > 0) {
            adapter.activity.countView.setText(String.valueOf(adapter.selectedNames.size()));
            adapter.activity.countView.setVisibility(View.VISIBLE);
        } else {
            adapter.activity.countView.setVisibility(View.GONE);
        }
    }
}
