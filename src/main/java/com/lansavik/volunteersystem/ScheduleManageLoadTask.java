/*
 * Fetches one page of managed projects for statuses 35, 50 and 100 at the activity's pageIndex.
 * The first page becomes the schedules list, and later pages are appended on the UI thread. It
 * records in loadState whether more pages remain, then cancels the progress dialog so that
 * ScheduleLoadCancelListener updates the screen.
 */
package com.lansavik.volunteersystem;

import java.util.List;

import com.lansavik.volunteersystem.model.ServiceActivity;

/**
 * 排班数据加载工作类
 */
final class ScheduleManageLoadTask implements Runnable {
	final ScheduleManageActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            所属活动
	 */
	ScheduleManageLoadTask(final ScheduleManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 访问服务器获取数据
		final List<ServiceActivity> plans = this.activity.dataService.listManagedProjects("35,50,100",this.activity.pageIndex, 1,this.activity);

		// 如果加载提示框已经取消，则不生成界面
		if (!this.activity.progressDialog.isShowing()) {
			// If the dialog was already closed, the result is dropped without touching the list or
			// loadState and without cancelling again.
			return;
		} else if (plans != null) {
			// A null adapter means the first page; the cancel listener builds the adapter from
			// this list.
			if (this.activity.adapter == null) {
				this.activity.schedules = plans;
			} else {
				// 加载更多：在主线程上将获取到的对象加入集合，并通知列表
				this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (final ServiceActivity m : plans) {
							activity.schedules.add(m);
						}
						activity.adapter.notifyDataSetChanged();
					}
				});
			}

			// 判断是否还有更多数据可以加载
			if (plans.size() == 0) {
				// 当前页无数据
				this.activity.loadState = 1;
			} else if (plans.size() < 10) {
				// 当前页非满页，已全部加载
				this.activity.loadState = 2;
			} else {
				// 尚有更多数据可供加载
				this.activity.loadState = 3;
			}
		}

		// 关闭加载提示框
		this.activity.progressDialog.cancel();
	}
}
