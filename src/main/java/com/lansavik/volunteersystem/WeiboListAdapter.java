/*
 * Renders PageResult entries into item_dynamic rows for MyWeiboActivity, with button labels and
 * names that depend on activity.currentTab. Each newly inflated row gets its click listeners once
 * and keeps a WeiboViewHolder as its tag. Every bind re-tags the picture and both buttons with the
 * current entry, which is how the listeners learn what was tapped. Avatar and picture are loaded
 * through ImageLoadTask.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.data.ImageLoadTask;
import com.lansavik.volunteersystem.model.PageResult;
import com.lansavik.volunteersystem.model.PersonDetail;

import java.util.ArrayList;
import java.util.List;

final class WeiboListAdapter extends BaseAdapter {

	final MyWeiboActivity activity;
    /**
     * Raw list of PageResult; the activity swaps it through setWeibos when a tab's data changes.
     */
    List weibos;
    Context context;
    LayoutInflater inflater;

    WeiboListAdapter(MyWeiboActivity Activity,Context context1, List weibos1) {
        activity=Activity;
    	weibos = weibos1;
        context = context1;
        inflater = (LayoutInflater) context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private PageResult getWeibo(final int position) {
        // Returns null for any position at or past the end instead of throwing.
        return weibos.size() > position ? ((PageResult) weibos.get(position)) : null;
    }

    final void setWeibos(List weibos1) {
        weibos = weibos1;
        notifyDataSetChanged();
    }

    public final int getCount() {
        // A null list becomes an empty one, so the view shows zero rows rather than failing.
        if (weibos == null) { weibos = new ArrayList(); }
        return weibos.size();
    }

    public final Object getItem(int position) {
        return getWeibo(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        WeiboViewHolder holder;

        if (convertView == null) {

            holder = new WeiboViewHolder(this);

            convertView = inflater.inflate(R.layout.item_dynamic, null);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.mzi_iv_head);

            holder.nameView = (TextView) convertView.findViewById(R.id.mzi_tv_name);

            holder.timeView = (TextView) convertView.findViewById(R.id.mzi_tv_time);

            holder.contentView = (TextView) convertView.findViewById(R.id.mzi_tv_content);

            holder.picView = (ImageView) convertView.findViewById(R.id.mzi_iv_content);
            holder.picView.setOnClickListener(new WeiboImageClickListener(this));

            holder.favButton = (Button) convertView.findViewById(R.id.mzi_tv_fav);
            holder.favButton.setOnClickListener(new WeiboActionClickListener(this));

            holder.commentButton = (Button) convertView.findViewById(R.id.mzi_tv_comments);
            holder.commentButton.setOnClickListener(new WeiboCommentClickListener(this));

            convertView.setTag(holder);

        } else {
            // This is the holder stored when the row was inflated, so its listeners are already
            // attached.
            holder = (WeiboViewHolder) convertView.getTag();

            // reset recycled images to their placeholders
            holder.avatarView.setImageResource(R.drawable.portrait);
            holder.picView.setImageResource(R.drawable.pic_bg);
        }

        PageResult wb = getWeibo(position);

        // The fav button collects on tab 0 and deletes on other tabs, matching the branches in
        // WeiboActionClickListener.
        if (activity.currentTab == 0) {
            holder.favButton.setText(activity.getString(R.string.weibo_btn_collect));
        } else {
            holder.favButton.setText(activity.getString(R.string.weibo_btn_delete));
        }
        holder.commentButton.setText(String.format(activity.getString(R.string.weibo_btn_comment), String.valueOf(wb.getCount())));

        // The avatar view is tagged with its source before the load starts.
        holder.avatarView.setTag(wb.getDescription());

        // PersonDetail entries pass a second "local" argument to the load; other entries pass only
        // the source.
        if (wb instanceof PersonDetail) {
            new ImageLoadTask(holder.avatarView).execute(new String[] {wb.getDescription(),"local"});
        } else {
            new ImageLoadTask(holder.avatarView).execute(new String[]{wb.getDescription()});
        }

        if (activity.currentTab == 1){
        	holder.nameView.setText(VolunteerApplication.userName);
        }else{
        	holder.nameView.setText(wb.getName());
        }
        // The time comes from the entry's getEmail value, parsed and printed with the same
        // pattern.
        holder.timeView.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd kk:mm:ss", wb.getEmail()));
        holder.contentView.setText(wb.getRemark());

        // The picture shows only for a non-null, non-empty source. Otherwise it is hidden and no
        // load starts, which also hides a picture left over from a recycled row.
        if (wb.getPhone() != null && wb.getPhone().length() > 0) {
            holder.picView.setVisibility(View.VISIBLE);
            holder.picView.setTag(wb.getPhone());
            if (wb instanceof PersonDetail) {
                new ImageLoadTask(holder.picView).execute(new String[] {wb.getPhone(),"local"});
            } else {
                new ImageLoadTask(holder.picView).execute(new String[]{wb.getPhone()});
            }
        } else {
            holder.picView.setVisibility(View.GONE);
        }

        // The click listeners cast these tags back to PageResult.
        holder.favButton.setTag(wb);
        holder.commentButton.setTag(wb);

        return convertView;
    }
    

}
