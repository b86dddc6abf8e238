/*
 * Caches the three text views of one comment row; CommentAdapter stores it as the row's tag.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class CommentViewHolder {
    final CommentAdapter adapter;

    TextView nameView;
    TextView contentView;
    TextView timeView;

    CommentViewHolder(final CommentAdapter commentAdapter) {
        super();
        this.adapter = commentAdapter;
    }
}
