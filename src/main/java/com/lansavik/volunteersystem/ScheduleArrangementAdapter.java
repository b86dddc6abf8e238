/*
 * Backs the schedule list of ScheduleArrangementActivity with ActivityDetail rows and tracks which
 * rows are checked. The selection is a list of item titles in selectedKeys: joinSelectedKeys turns
 * it into a comma string, updateSelection fills or clears it, and setItems resets it along with a
 * new list. Each row's checkbox, edit and delete buttons carry per-row data in their view tags, so
 * the listeners read the row from the clicked view. The activity's scheduleMode picks between a
 * plan layout, with a date range and a hidden checkbox, and a schedule layout, with a single
 * date-time and a visible checkbox.
 */
package com.lansavik.volunteersystem;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavik.volunteersystem.data.DateUtils;
import com.lansavik.volunteersystem.model.ActivityDetail;

import java.util.ArrayList;
import java.util.List;

final class ScheduleArrangementAdapter extends BaseAdapter {
	final ScheduleArrangementActivity activity;

	private Context context;
	private List items;
	/**
	 * Titles of the checked rows; they drive each checkbox's selected state on bind.
	 */
	List selectedKeys;

	public ScheduleArrangementAdapter(ScheduleArrangementActivity activity, List itemsList, Context context) {
		this.activity = activity;
		this.items = itemsList;
		this.context = context;
		this.selectedKeys = new ArrayList();
	}

	private ActivityDetail getEntry(int position) {
		return ((ActivityDetail) this.items.get(position));
	}

	/**
	 * Joins the keys with commas and no spaces; for example, keys a and b give "a,b".
	 */
	public final String joinSelectedKeys() {
		StringBuilder keys = new StringBuilder();
		for (String key : (List<String>) this.selectedKeys) {
			if (keys.length() > 0) {
				keys.append(",");
			}
			keys.append(key);
		}

		return keys.toString();
	}

	/**
	 * Replacing the list also clears the selection and hides the selected-count view before the
	 * list redraws.
	 */
	public final void setItems(List itemsList) {
		this.items = itemsList;
		this.selectedKeys.clear();
		activity.selectedCountView.setVisibility(View.GONE);
		super.notifyDataSetChanged();
	}

	/**
	 * True selects every item's title and false selects none; the count view then shows the size,
	 * or hides at zero. For example, seven items with true show "7".
	 */
	public final void updateSelection(boolean isAllSelected) {
		this.selectedKeys.clear();

		if (isAllSelected) {
			for (ActivityDetail item : (List<ActivityDetail>) this.items) {
				this.selectedKeys.add(item.getTitle());
			}
		}
		super.notifyDataSetChanged();
		if (this.selectedKeys.size() > 0) {
			activity.selectedCountView.setText(String.valueOf(this.selectedKeys.size()));
			activity.selectedCountView.setVisibility(View.VISIBLE);
		} else {
			activity.selectedCountView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		// A null list is replaced with an empty one, so the adapter reports zero rows instead of
		// failing.
		if (this.items == null) {
			this.items = new ArrayList();
		}
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ScheduleItemHolder holder;
		// Rows are inflated once and then recycled. Listeners are bound only here, so they cannot
		// depend on the position and read the tags set below instead.
		if (convertView == null) {
			holder = new ScheduleItemHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_pmsa_arrangement, null);

			holder.checkBox = (ImageView) convertView.findViewById(R.id.pmsmi_cb_checkbox);
			holder.title = ((TextView) convertView.findViewById(R.id.pmsmi_tv_title));
			holder.time = ((TextView) convertView.findViewById(R.id.pmsmi_tv_time));
			holder.date = ((TextView) convertView.findViewById(R.id.pmsmi_tv_date));
			holder.style = ((TextView) convertView.findViewById(R.id.pmsmi_tv_style));
			holder.limit = ((TextView) convertView.findViewById(R.id.pmsmi_tv_limit));
			holder.editButton = ((Button) convertView.findViewById(R.id.pmsai_bt_edit));
			holder.deleteButton = ((Button) convertView.findViewById(R.id.pmsai_bt_del));

			// When the activity's action equals the do_not_operate string, edit and delete are
			// hidden and get no listeners.
			if ((this.activity.action != null) && (this.activity.action.equals(this.activity.getString(R.string.do_not_operate)))) {
				holder.deleteButton.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
			} else {
				holder.editButton.setOnClickListener(new SchedulePlanEditListener(this));

				holder.deleteButton.setOnClickListener(new ScheduleRowDeleteListener(this));
			}

			holder.checkBox.setOnClickListener(new SelectionToggleListener(this));

			convertView.setTag(holder);
		} else {
			holder = (ScheduleItemHolder) convertView.getTag();
		}
		ActivityDetail item = getEntry(position);

		// Plan rows show a start~end range cut to yyyy-MM-dd from the reward and status fields,
		// plus cycle and shift names.
		if (this.activity.scheduleMode == "schedule_plan") {
			holder.checkBox.setVisibility(View.GONE);

			holder.date.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", item.getReward()) + "~"
					+ DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd", item.getStatus()));

			holder.style.setText(DateUtils.cycleName(item.getCurrentCount()) + "/" + DateUtils.shiftName(item.getMaxCount()));

		} else {
			holder.checkBox.setVisibility(View.VISIBLE);

			// Schedule rows show one full date-time from the contact phone field and the shift
			// name.
			holder.date.setText(DateUtils.reformatDate("yyyy-MM-dd kk:mm:ss", "yyyy-MM-dd kk:mm:ss", item.getContactPhone()));

			holder.style.setText(DateUtils.shiftName(item.getMaxCount()));

			// The checkbox state is set from selectedKeys on every bind, so a recycled row never
			// keeps another row's state.
			holder.checkBox.setSelected(this.selectedKeys.contains(item.getTitle()));
		}

		holder.title.setText(item.getLocation());

		// Edit reads the whole item from its tag, while delete and the checkbox read only the
		// title.
		holder.editButton.setTag(item);

		holder.deleteButton.setTag(item.getTitle());

		holder.checkBox.setTag(item.getTitle());

		// Start and end times are shortened from HH:mm:ss to HH:mm and joined with a dash.
		holder.time.setText(DateUtils.reformatDate("HH:mm:ss", "HH:mm", item.getDeadline()) + "-"
				+ DateUtils.reformatDate("HH:mm:ss", "HH:mm", item.getRequirement()));

		// The limit value is wrapped in a green font tag, inserted into the schedule_item_limit
		// format string and rendered as HTML.
		holder.limit.setText(Html.fromHtml(String.format(this.context.getString(R.string.schedule_item_limit),
				"<font color=green>" + item.getDescription() + "</font>")));

		return convertView;
	}
}
