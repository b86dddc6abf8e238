/*
 * Binds CheckListDefinitiveActivity.items, each a VolunteerProfile, to rows of item_mpccld_list,
 * and reuses rows through a RecordViewHolder stored in the view tag. getView chooses the row text
 * by checking which of getIdCard (shown as sign-in time) and getSchool (shown as sign-out time)
 * are non-empty. It also gives each row a RecordActionClickListener for its cancel button. Count
 * and items read the activity's list directly, so changes to it appear on the next
 * notifyDataSetChanged.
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

final class RecordListAdapter extends BaseAdapter {
	RecordListAdapter(CheckListDefinitiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		VolunteerProfile profile = (VolunteerProfile) this.activity.items
				.get(position);
		RecordViewHolder holder;
		// A null view means there is no recycled row, so the row is inflated and its six text
		// views are cached once. Otherwise the cached holder is reused.
		if (view == null) {
			view = LayoutInflater.from(activity.getBaseContext()).inflate(
					R.layout.item_mpccld_list, viewGroup, false);
			holder = new RecordViewHolder(this);
			holder.nameText = ((TextView) view.findViewById(R.id.mpccldi_tv_name));
			holder.dateText = ((TextView) view.findViewById(R.id.mpccldi_tv_date));
			holder.titleText = ((TextView) view
					.findViewById(R.id.mpccldi_tv_title));
			holder.loginText = ((TextView) view
					.findViewById(R.id.mpccldi_tv_login));
			holder.logoffText = ((TextView) view
					.findViewById(R.id.mpccldi_tv_logoff));
			holder.cancelText = ((TextView) view
					.findViewById(R.id.mpccldi_tv_cancel));
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder) view.getTag();
		}
		holder.nameText.setText(profile.getPhone());
		holder.dateText.setText(profile.getAddress());
		holder.titleText.setText(profile.getEmail());
		String loginTime = profile.getIdCard();
		// A time field counts as present only when it is non-null and non-empty.
		boolean hasLogin;
		if (loginTime == null || loginTime.length() == 0) {
			hasLogin = false;
		} else {
			hasLogin = true;
		}
		loginTime = profile.getSchool();
		boolean hasLogoff;
		if (loginTime == null || loginTime.length() == 0) {
			hasLogoff = false;
		} else {
			hasLogoff = true;
		}
		// Each present time must contain ':'. Only the text before its last colon is shown, so
		// 08:30:00 appears as 08:30. A time with no colon makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		if (hasLogin && hasLogoff) {//都有
			loginTime = profile.getIdCard();
			holder.loginText.setText("签到:"
					+ loginTime.substring(0, loginTime.lastIndexOf(":")));
			loginTime = profile.getSchool();
			holder.logoffText.setText("签出:"
					+ loginTime.substring(0, loginTime.lastIndexOf(":")));
		} else if (hasLogin || hasLogoff) {	//有一项没有时候
			if (!hasLogin) {
				holder.loginText.setText("没有签到记录");
				loginTime = profile.getSchool();
				holder.logoffText.setText("签出:"
						+ loginTime.substring(0, loginTime.lastIndexOf(":")));
			} else {
				loginTime = profile.getIdCard();
				holder.loginText.setText("签到:"
						+ loginTime.substring(0, loginTime.lastIndexOf(":")));
				holder.logoffText.setText("没有签出记录");
			}
		} else {
			// With neither time present, getAge is read as minutes and shown in hours, rounded up
			// to two decimals: 95 gives 1.5833…, then 1.59, and 90 gives 1.5. The address then
			// fills the second line.
			holder.loginText.setText("服务时长:"
					+ new BigDecimal((double) profile.getAge() * 1.0D / 60D)
							.setScale(2, RoundingMode.CEILING).floatValue()
					+ "小时");
			holder.logoffText.setText(profile.getAddress());
		}
		// A new listener is created on every bind, so a recycled row's cancel button always acts
		// on the profile currently shown.
		holder.cancelText.setOnClickListener(new RecordActionClickListener(
				this, profile));
		if (this.activity.checkType == 100) {//checkType为100时隐藏取消考勤按钮
			holder.cancelText.setVisibility(View.GONE);
		}
		return view;
	}

	final CheckListDefinitiveActivity activity;
}
