/*
 * Runs when the project load dialog is cancelled and updates the list from the outcome the loader
 * left in pageIndex and page. The header with region name and region button, the load-more footer
 * and the adapter are each created once and reused; later calls only refresh the header text. On
 * page 1 it either shows an empty-view message or shows the list with or without the footer. On
 * later pages it undoes the page advance on error, drops the footer when nothing is left, and
 * otherwise refreshes the adapter.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class ProjectListRefreshListener implements DialogInterface.OnCancelListener
{
	final CommonProjectActivity activity;
	
	ProjectListRefreshListener(CommonProjectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// The header text is rebuilt on every call, so it names the province chosen last.
		String s = String.format(this.activity.getString(R.string.pattern_common_project_dynamic, this.activity.provinceName));
		if (this.activity.headerView == null)
		{
			this.activity.headerView = LayoutInflater.from(this.activity.context).inflate(R.layout.itemr_list_view_header, null);
			((TextView) this.activity.headerView.findViewById(R.id.item_list_view_heard_center_message)).setText(s);
			this.activity.headerView.findViewById(R.id.item_list_view_heard_button_left).setOnClickListener(new RegionLoadClickListener(this));
			this.activity.listView.addHeaderView(this.activity.headerView);
		}
		else
		{
			((TextView) this.activity.headerView.findViewById(R.id.item_list_view_heard_center_message)).setText(s);
		}
		if (this.activity.footerView == null)
		{
			// The footer is only created here; it is added to or removed from the list below,
			// depending on the page outcome.
			this.activity.footerView = LayoutInflater.from(this.activity.context).inflate(R.layout.itemr_list_view_footer, null);
			this.activity.footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
		if (this.activity.adapter == null)
		{
			this.activity.adapter = new ProjectResultAdapter(this.activity);
			this.activity.listView.setAdapter(this.activity.adapter);
		}
		// pageIndex: 0 error, 1 nothing found, 2 last page, 3 more pages
		if (this.activity.page == 1)
		{
			// Removing the footer first keeps it from being added twice when page 1 is loaded
			// again.
			this.activity.listView.removeFooterView(this.activity.footerView);
			if (this.activity.pageIndex == 0)
			{
				this.activity.emptyView.setText("访问服务器遇到错误.");
				this.activity.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			if (this.activity.pageIndex == 1)
			{
				this.activity.emptyView.setText("当前城市没有志愿项目.");
				this.activity.emptyView.setVisibility(View.VISIBLE);
				return;
			}
			this.activity.emptyView.setVisibility(View.GONE);
			if (this.activity.pageIndex == 2)
			{
				this.activity.listView.removeFooterView(this.activity.footerView);
			}
			else
			{
				this.activity.listView.addFooterView(this.activity.footerView);
			}
			this.activity.adapter.notifyDataSetChanged();
			return;
		}
		if (this.activity.pageIndex == 0)
		{
			// Example: a failed request for page 3 sets page back to 2, so the next load-more
			// click asks for page 3 again.
			this.activity.page--;
			return;
		}
		// A pageIndex of 1 here means the page came back empty, so a toast reports that everything
		// is loaded and the footer is removed.
		if (this.activity.pageIndex < 2)
		{
			Toast.makeText(this.activity.context, "已全部加载完毕", Toast.LENGTH_LONG).show();
			this.activity.listView.removeFooterView(this.activity.footerView);
			return;
		}
		if (this.activity.pageIndex == 2)
		{
			this.activity.listView.removeFooterView(this.activity.footerView);
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
