/*
 * Acts on a finished project load when the progress dialog is cancelled, branching on loadState
 * from ManageProjectLoadTask: 1 for an empty page, 2 for a short last page, 3 for a full page, and
 * 0 treated as a failed load. With no adapter yet, the first page is shown or the empty text
 * replaces the list; later pages update the existing adapter.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

final class ManageProjectLoadCancelListener implements DialogInterface.OnCancelListener {

	final ManageProjectActivity activity;
	
	ManageProjectLoadCancelListener(ManageProjectActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		
		if (activity.adapter == null) {
			if (activity.loadState < 2) {
				activity.listView.setVisibility(View.GONE);
				activity.noneText.setVisibility(View.VISIBLE);
				if (activity.loadState == 0) {
					activity.noneText.setText("访问服务器失败");
				} 
			} else {
				activity.adapter = new ManageProjectAdapter(activity);
				if (activity.loadState == 3) {
					activity.footerView = LayoutInflater.from(activity.context).inflate(R.layout.itemr_list_view_footer, null);
					activity.footerView.setOnClickListener(new LoadMoreFooterClickListener(this));
					activity.listView.addFooterView(activity.footerView);
				}
				
				activity.listView.setAdapter(activity.adapter);
			}
			
		} else {
			if (activity.loadState == 0) {
				--activity.pageIndex;
			} else {
				if (activity.loadState < 2) {
					// loadState 1 on a later page means the previous page was already the last, so
					// the footer is removed after the toast.
					Toast.makeText(activity.context, "已全部加载完毕", Toast.LENGTH_LONG).show();
					activity.listView.removeFooterView(activity.footerView);
				} else {
					if (activity.loadState == 2) {
						activity.listView.removeFooterView(activity.footerView);
					}
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
