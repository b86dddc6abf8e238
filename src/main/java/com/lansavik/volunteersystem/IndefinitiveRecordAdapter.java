/*
 * Binds the activity's shared items list to rows of the unconfirmed-attendance list. Each row
 * shows three profile fields and a pair of sign-in and sign-out lines chosen from which times are
 * present. It also wires delete and confirm buttons that carry the row's profile. Rows are
 * recycled through IndefinitiveViewHolder stored as the view tag.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 未确认考勤列表数据适配器
 */
final class IndefinitiveRecordAdapter extends BaseAdapter {
    final CheckListIndefinitiveActivity activity;

    IndefinitiveRecordAdapter(CheckListIndefinitiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.items live, so rows appended there appear after notifyDataSetChanged.
     */
    public final int getCount() {
        return this.activity.items.size();
    }

    public final Object getItem(int i) {
        return this.activity.items.get(i);
    }

    /**
     * The position doubles as the id; no stable ids are kept.
     */
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Recycled views keep their holder, so every text and both listeners are set again on each
     * bind, and stale content from an earlier row is overwritten.
     */
    public final View getView(int position, View view, ViewGroup viewGroup) {
        IndefinitiveViewHolder holder;
        VolunteerProfile record = this.activity.items.get(position);

        if (view == null) {
            // 初始化列表项视图
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.item_mpcclid_list, viewGroup, false);
            holder = new IndefinitiveViewHolder(this);
            holder.nameText = (TextView) view.findViewById(R.id.mpcclidi_tv_name);
            holder.dateText = (TextView) view.findViewById(R.id.mpcclidi_tv_date);
            holder.titleText = (TextView) view.findViewById(R.id.mpcclidi_tv_title);
            holder.loginText = (TextView) view.findViewById(R.id.mpcclidi_tv_login);
            holder.logoffText = (TextView) view.findViewById(R.id.mpcclidi_tv_logoff);
            holder.deleteText = (TextView) view.findViewById(R.id.mpcclidi_tv_delete);
            holder.confirmText = (TextView) view.findViewById(R.id.mpcclidi_tv_confirm);
            view.setTag(holder);
        } else {
            holder = (IndefinitiveViewHolder)view.getTag();
        }

        // 填充数据
        holder.nameText.setText(record.getPhone());
        holder.dateText.setText(record.getAddress());
        holder.titleText.setText(record.getEmail());
        boolean flagLogin = false, flagLogoff = false;
        // A time counts as present only when it is non-null and non-empty; getIdCard holds the
        // sign-in time and getSchool holds the sign-out time.
        if (record.getIdCard() != null && record.getIdCard().length() != 0) {
            flagLogin = true;
        }
        if (record.getSchool() != null && record.getSchool().length() != 0) {
            flagLogoff = true;
        }

        // There are four cases: both times, only sign-in, only sign-out, or neither. Each time is
        // cut before its last colon, so "08:30:15" shows as "签到:08:30". With neither time,
        // getAge() minutes become hours rounded up to two decimals: 95 gives 1.5833, which shows
        // as 1.59.
        if (flagLogin && flagLogoff) {
            // 若签到签出都存在则设置签到签出时间
            String signinTime = record.getIdCard();
            holder.loginText.setText("签到:" + signinTime.substring(0, signinTime.lastIndexOf(":")));
            String signoutTime = record.getSchool();
            holder.logoffText.setText("签出:" + signoutTime.substring(0, signoutTime.lastIndexOf(":")));
        } else if (flagLogin || flagLogoff) {
            // 若签到存在签出不存在则显示签到时间和签出提示语
            if (flagLogin) {
                String signinTime = record.getIdCard();
                holder.loginText.setText("签到:" + signinTime.substring(0, signinTime.lastIndexOf(":")));
                holder.logoffText.setText("没有签出记录");
            } else {
                // 若签到不存在签出存在则显示签出时间和签到提示语
                holder.loginText.setText("没有签到记录");
                String signoutTime = record.getSchool();
                holder.logoffText.setText("签出:" + signoutTime.substring(0, signoutTime.lastIndexOf(":")));
            }
        } else {
            // 签到签出都不存在时计算服务时长并显示
            holder.loginText.setText("服务时长:"
                    + new BigDecimal((double) record.getAge() / 60.0).
                    setScale(2, RoundingMode.CEILING).floatValue() + "小时");
            holder.logoffText.setText(record.getAddress());
        }

        // 设置绑定的数据对象
        holder.deleteText.setOnClickListener(new DeleteRecordClickListener(this, record));
        // New listeners are made on each bind so they hold this row's record rather than the
        // record a recycled view showed before.
        holder.confirmText.setOnClickListener(new ConfirmRecordClickListener(this, record));

        // checkType 为 100 时隐藏删除和确认按钮
        if (activity.checkType == 100) {
            holder.deleteText.setVisibility(View.GONE);
            holder.confirmText.setVisibility(View.GONE);
        }

        return view;
    }
}
