/*
 * Applies the outcome of a schedule page load when its progress dialog is cancelled, including the
 * cancel() that ends ScheduleManageLoadTask. The branch is chosen by loadState: 0 is handled as a
 * failure, 1 as an empty page, 2 as the last page and 3 as more pages to come. On the first load
 * it builds the adapter and an optional load-more footer. On later loads it rolls back pageIndex,
 * removes the footer or refreshes the list.
 */
package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * 排班数据读取进度框取消事件监听器
 */
final class ScheduleLoadCancelListener implements DialogInterface.OnCancelListener {
	final ScheduleManageActivity activity;

	/**
	 * 构造器
	 * 
	 * @param sma
	 *            排班管理界面
	 */
	ScheduleLoadCancelListener(final ScheduleManageActivity sma) {
		this.activity = sma;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		// A null adapter means no page has been shown yet.
		if (this.activity.adapter == null) {
			// 适配器还没有生成
			if (this.activity.loadState < 2) {
				// 尚未获取到数据
				this.activity.listView.setVisibility(View.GONE);
				this.activity.emptyView.setVisibility(View.VISIBLE);

				if (this.activity.loadState == 0) {
					// 发生错误，加载状态为0
					this.activity.emptyView.setText("访问服务器失败");
				}
			} else {
				// 有数据，生成列表视图对象显示数据
				this.activity.adapter = new ScheduleManageAdapter(this.activity);

				// 如果有更多数据可加载，则显示“更多”视图
				if (this.activity.loadState == 3) {
					this.activity.footerView = LayoutInflater.from(this.activity.context)
							.inflate(R.layout.itemr_list_view_footer, null);
					this.activity.footerView.setOnClickListener(new LoadMoreFooterListener(this));
					// The footer is added before setAdapter, which older ListView versions
					// require.
					this.activity.listView.addFooterView(this.activity.footerView);
				}

				this.activity.listView.setAdapter(this.activity.adapter);
				this.activity.listView.setOnItemClickListener(new ScheduleItemClickListener(this));
			}
		} else {
			// LoadMoreFooterListener has already incremented pageIndex, so a failed load undoes
			// that and the next tap retries the same page.
			if (this.activity.loadState == 0) {
				// 请求失败了，应还原请求页为上一页
				this.activity.pageIndex--;
			} else if (this.activity.loadState < 2) {
				// 没有更多数据
				Toast.makeText(this.activity.context, "已全部加载完毕", Toast.LENGTH_LONG).show();
				// Removing the footer stops further load-more taps.
				this.activity.listView.removeFooterView(this.activity.footerView);
			} else {
				// 如果已经是最后一页，应删除“更多”视图
				if (this.activity.loadState == 2) {
					this.activity.listView.removeFooterView(this.activity.footerView);
				}

				// This refresh picks up rows that the load task appended on the UI thread.
				this.activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
