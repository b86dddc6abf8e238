/*
 * Lists volunteer search results that are held as colon-separated strings in the activity's
 * volunteers list. Each bind splits the row's string and shows the name, gender and phone fields,
 * with a fallback for any missing field. It also attaches a recruit listener that carries the
 * split fields and the full string. Recycled rows reuse their view holder from the tag.
 */
package com.lansavik.volunteersystem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class RecruitFindResultAdapter extends BaseAdapter {

	final RecruitFindResultActivity activity;

	RecruitFindResultAdapter(RecruitFindResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.volunteers.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.volunteers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Read fresh on every bind, so a row removed from volunteers disappears after
		// notifyDataSetChanged.
		final String volunteer = activity.volunteers.get(position);
		/*各字段以冒号分隔：ID、姓名、性别、电话*/
		final String[] items = volunteer.split(":");
		final RecruitFindResultViewHolder holder;

		if (convertView == null) {
			// Inflating with the parent but without attaching gives the row the parent's layout
			// params.
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(
					R.layout.item_mprrr_result, parent, false);
			holder = new RecruitFindResultViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.mprrri_tv_name);
			holder.genderView = (TextView) convertView.findViewById(R.id.mprrri_tv_gender);
			holder.phoneView = (TextView) convertView.findViewById(R.id.mprrri_tv_phoneNumber);
			holder.recruitView = (TextView) convertView.findViewById(R.id.mprrri_tv_recurit);
			convertView.setTag(holder);
		} else {
			holder = (RecruitFindResultViewHolder) convertView.getTag();
		}

		// Missing trailing fields fall back to 未知 (unknown); for the string "7:x", the name shows
		// x, gender shows (未知) and phone shows 未知.
		holder.nameView.setText(items.length > 1 ? items[1] : "未知");
		holder.genderView.setText(items.length > 2 ? "(" + items[2] + ")" : "(未知)");
		holder.phoneView.setText(items.length > 3 ? items[3] : "未知");

		// A new listener on each bind replaces the one left on a recycled row, so a tap always
		// acts on this row's fields.
		holder.recruitView.setOnClickListener(
				new RecruitFindResultRecruitListener(
						this, items, volunteer));

		return convertView;
	}
}
