/*
 * Row holder for MemberListAdapter that caches the title and text views of one inflated row.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class MemberListViewHolder {
    MemberListViewHolder(final MemberListAdapter adapter) {
        this.adapter = adapter;
    }

    final MemberListAdapter adapter;

    TextView text;

    TextView title;
}
