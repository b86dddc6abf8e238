package com.lansavik.volunteersystem;

import android.widget.TextView;

/**
 * Keeps a member row's title and text views for reuse.
 */
final class ProjectViewHolder {
    ProjectViewHolder(final MemberListAdapter memberlistadapter) {
        super();
        adapter = memberlistadapter;
    }

    final MemberListAdapter adapter;

    TextView text;

    TextView title;
}
