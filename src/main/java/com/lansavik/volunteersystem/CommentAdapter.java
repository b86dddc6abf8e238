/*
 * Feeds Notice comments to a list on WeiboDetailActivity. setComments swaps in a new list and
 * refreshes the view. getView fills an item_comment row through a CommentViewHolder kept in the
 * row's tag. Each row shows the title as the name, the content and the timeAgo text.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.Notice;

import java.util.ArrayList;
import java.util.List;

final class CommentAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until setComments is called; getCount replaces null with an empty list, so the list
     * shows no rows instead of failing.
     */
    List comments;
    final WeiboDetailActivity activity;

    public CommentAdapter(final WeiboDetailActivity weiboDetailActivity,
                          final Context context) {
        super();
        this.activity = weiboDetailActivity;
        this.context = context;
    }

    private Notice getComment(final int index) {
        return (Notice)this.comments.get(index);
    }

    public final void setComments(final List comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (this.comments == null) {
            this.comments = new ArrayList();
        }
        return this.comments.size();
    }

    @Override
    public final Object getItem(final int index) {
        return this.getComment(index);
    }

    @Override
    public final long getItemId(final int arg0) {
        // The position is also used as the id, so an id follows the row's place rather than the
        // comment.
        return arg0;
    }

    @Override
    public final View getView(final int index, final View view,
                              final ViewGroup parent) {
        View convertView;
        CommentViewHolder holder;
        // A null view means a new row: inflate it and look up its text views once. A recycled row
        // brings its holder back from the tag.
        if (view == null) {
            holder = new CommentViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_comment, (ViewGroup) null);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_comment_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_comment_msg);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_comment_name);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (CommentViewHolder) convertView.getTag();
        }
        final Notice comment = this.getComment(index);
        // Eight leading spaces indent the first line of the comment text.
        holder.contentView.setText("        " + comment.getContent());
        holder.nameView.setText(comment.getTitle());
        holder.timeView.setText(comment.getTimeAgo());
        return convertView;
    }
}
