/*
 * Fetches one page of service logs for the current user's manager name and the given serviceState.
 * It encodes the outcome in the activity's loadState: 0 for a null result, 2 for an empty first
 * page, 3 for the last page and 4 for a full page. New records are appended on the UI thread, and
 * markLoadFinished runs in every case.
 */
package com.lansavik.volunteersystem;

import java.util.ArrayList;
import java.util.List;

import com.lansavik.volunteersystem.model.MemberInfo;

final class ServiceRecordLoadTask implements Runnable {
	final ServiceRecordActivity activity;
	/**
	 * The serviceState is sent in the same argument slot on every request.
	 */
	private final int serviceState;
	private final int pageIndex;
	private final int pageSize;
	
	ServiceRecordLoadTask(final ServiceRecordActivity activity, final int serviceState, final int pageIndex) {
		this.activity = activity;
		this.serviceState = serviceState;
		this.pageIndex = pageIndex;
		pageSize = 10;		
	}

	@Override
	public void run() {
		final List<MemberInfo> records = activity.dataService.getServiceLogs(
				activity.dataService.currentUser().getManagerName(), "", serviceState, pageIndex, pageSize, activity);
		
		// loadState 1 means ServiceRecordTimeoutTask has already given up, so a late result is
		// ignored.
		if (activity.loadState != 1) {
			if (records == null) {
				activity.loadState = 0;
			} else if (records.size() == 0) {
				// 当前页无数据时：首页说明无记录，后续页说明已是最后一页
				activity.loadState = activity.records == null ? 2 : 3;
			} else {
				// 判断是最后一页还是尚有更多
				if (records.size() < pageSize) {
					// With pageSize 10, 7 rows end paging, while exactly 10 rows give state 4 even
					// if no further rows exist.
					activity.loadState = 3;
				} else {
					activity.loadState = 4;
				}
				// 添加新加载的数据项之前，可能有已经加载的，所以要判断；在主线程添加，列表在那里读取
				if (activity.records == null) {
					// The list is created before posting, so the null check above sees it on later
					// pages; the rows themselves are added only on the UI thread.
					activity.records = new ArrayList<MemberInfo>();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (final MemberInfo record : records) {
							activity.records.add(record);
						}
						// On the first page the adapter is still null, and the cancel listener
						// builds it from this list.
						if (activity.adapter != null) {
							activity.adapter.notifyDataSetChanged();
						}
					}
				});
			}
		}

		// 获取服务记录完毕，转到主线程生成界面
		ServiceRecordActivity.markLoadFinished(activity);
	}
}
