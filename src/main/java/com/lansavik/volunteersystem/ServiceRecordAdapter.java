/*
 * Shows the activity's MemberInfo records as service-record rows and reuses row views through a
 * ServiceRecordHolder kept in the view's tag. Each row shows the getDistrict and getCity texts and
 * a green confirmed or grey unconfirmed label chosen by getRank. It also shows a line with the
 * duration in hours and the getLevel points.
 */
package com.lansavik.volunteersystem;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.lansavik.volunteersystem.model.MemberInfo;

final class ServiceRecordAdapter extends BaseAdapter {
	final ServiceRecordActivity activity;

	ServiceRecordAdapter(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberInfo record = activity.records.get(position);
		ServiceRecordHolder holder;
		View view;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
			view = inflater.inflate(R.layout.item_service_record, parent, false);

			holder = new ServiceRecordHolder(this);
			holder.serviceName = (TextView) view.findViewById(R.id.mdsri_tv_serviceName);
			holder.time = (TextView) view.findViewById(R.id.mdsri_tv_time);
			holder.confirm = (TextView) view.findViewById(R.id.mdsri_tv_confirm);
			holder.score = (TextView) view.findViewById(R.id.mdsri_tv_score);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ServiceRecordHolder) view.getTag();
		}
		
		holder.serviceName.setText(record.getDistrict());
		holder.time.setText(record.getCity());
		
		// Only rank 1 counts as confirmed, and any other value shows the unconfirmed label.
		if (record.getRank() == 1) {
			holder.confirm.setText(Html.fromHtml("<font color = green>(已确定)</font>"));
		} else {
			holder.confirm.setText(Html.fromHtml("<font color = grey>(未确定)</font>"));
		}
		
		// 分钟换算为小时，保留两位小数
		final float scoreInHour = new BigDecimal(Float.valueOf(record.getScore()) / 60)
				.setScale(2, RoundingMode.CEILING).floatValue();
		// The score is treated as minutes, divided by 60 and rounded up to two decimals: 95 gives
		// 1.5833 and shows as 1.59, while 90 shows as 1.5 because a float drops trailing zeros.
		holder.score.setText("(服务时长:" + scoreInHour + "小时 / 志愿时积分:" + record.getLevel() + "分)");
		
		return view;
	}
}
