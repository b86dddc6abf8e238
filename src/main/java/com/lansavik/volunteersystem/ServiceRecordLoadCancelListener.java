/*
 * Applies a service-record load's outcome when its progress dialog is cancelled. loadState chooses
 * the branch: below 3 means timeout, failure or no records, 3 means the last page and 4 means more
 * pages. The first successful load builds the adapter and, for state 4, a load-more footer. Later
 * loads refresh the list and drop the footer on the last page.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

final class ServiceRecordLoadCancelListener implements DialogInterface.OnCancelListener {
	final ServiceRecordActivity activity;

	ServiceRecordLoadCancelListener(final ServiceRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.loadState < 3) {
			if (activity.adapter != null) {
				// When rows are already shown, a failed later page only shows a toast and leaves
				// the list as it is.
				Toast.makeText(activity.getBaseContext(), "获取服务记录超时，请稍候再试！", Toast.LENGTH_SHORT).show();
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				// States 0 and 1 are reported as a timeout, and 2 means the first page came back
				// empty.
				if (activity.loadState < 2) {
					activity.emptyView.setText("获取超时！");
				} else {
					activity.emptyView.setText("暂无服务记录！");
				}
			}
		} else {
			if (activity.adapter == null) {
				activity.adapter = new ServiceRecordAdapter(activity);
				if (activity.loadState == 4) {
					LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
					activity.footerView = inflater.inflate(R.layout.itemr_list_view_footer, null);
					activity.footerView.setOnClickListener(new MoreRecordsListener(this));
					activity.listView.addFooterView(activity.footerView);
				}
				activity.listView.setAdapter(activity.adapter);
			} else {
				if (activity.loadState == 3) {
					activity.listView.removeFooterView(activity.footerView);
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
